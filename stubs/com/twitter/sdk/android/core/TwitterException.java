/*
 * An unchecked exception with message and cause.
 */
package com.twitter.sdk.android.core;

/**
 * Part of the Twitter Kit replacement: why a call failed.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}
