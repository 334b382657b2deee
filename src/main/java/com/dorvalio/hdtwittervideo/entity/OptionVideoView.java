/*
 * Pairs an option's row view with its video link and bitrate. compareTo looks only at bitrate, so
 * sorting a list puts the lowest first and equal bitrates compare as 0.
 */
package com.dorvalio.hdtwittervideo.entity;

import android.view.View;

/**
 * One download option: its row view and link, ordered by bitrate, smallest first.
 */
public class OptionVideoView implements Comparable<OptionVideoView> {

    private final View view;
    private final String videoUrl;
    private final long bitrate;

    public OptionVideoView(View view, String videoUrl, long bitrate) {
        this.view = view;
        this.videoUrl = videoUrl;
        this.bitrate = bitrate;
    }

    public View getView() {
        return view;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int compareTo(OptionVideoView other) {
        // Long.compare returns -1, 0 or 1 with no subtraction, so large bitrates cannot overflow
        // an int result.
        return Long.compare(bitrate, other.bitrate);
    }
}
