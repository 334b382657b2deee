package com.dorvalio.hdtwittervideo.entity;

import android.view.View;

/**
 * One download option: its row view and link, ordered by bitrate, smallest first.
 */
public class OptionVideoView implements Comparable<OptionVideoView> {

    private final View view;
    private final String urlTweet;
    private final long bitrate;

    public OptionVideoView(View view, String urlTweet, long bitrate) {
        this.view = view;
        this.urlTweet = urlTweet;
        this.bitrate = bitrate;
    }

    public View getView() {
        return view;
    }

    public String getUrlTweet() {
        return urlTweet;
    }

    @Override
    public int compareTo(OptionVideoView other) {
        return Long.compare(bitrate, other.bitrate);
    }
}
