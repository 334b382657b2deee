/*
 * Plain fields filled by Gson; absent JSON keys stay null, and a missing bitrate stays 0.
 */
package com.twitter.sdk.android.core.models;

import java.util.List;

/**
 * Part of the Twitter Kit replacement: the fields of a tweet that the app reads, named as Gson maps
 * them from the API's snake_case JSON (extended_entities, media_url, video_info).
 */
public class Tweet {

    public String text;
    public User user;
    public Entities entities;
    public Entities extendedEntities;

    public static class User {
        public String name;
    }

    public static class Entities {
        public List<Media> media;
    }

    public static class Media {
        public String type;
        public String mediaUrl;
        public VideoInfo videoInfo;
        public Sizes sizes;
    }

    public static class VideoInfo {
        public List<Variant> variants;
    }

    public static class Variant {
        public String url;
        public long bitrate;
    }

    public static class Sizes {
        public Size small;
        public Size medium;
        public Size large;
    }

    public static class Size {
        public int w;
        public int h;
    }
}
