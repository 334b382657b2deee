/*
 * getApiClient rereads the property and builds a fresh client on each call.
 */
package com.twitter.sdk.android.core;

/**
 * Replacement for the Twitter Kit, which no registry serves: the entry point to its REST client.
 * The API's base URL is the system property "twitter.api.url", the real API by default.
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    /**
     * A client for the base URL as it is set now.
     */
    public TwitterApiClient getApiClient() {
        return new TwitterApiClient(System.getProperty("twitter.api.url", "https://api.twitter.com/1.1/"));
    }
}
