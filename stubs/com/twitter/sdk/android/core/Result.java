/*
 * Holds the parsed body and its response.
 */
package com.twitter.sdk.android.core;

import retrofit2.Response;

/**
 * Part of the Twitter Kit replacement: the parsed answer and the response it came in.
 */
public class Result<T> {

    public final T data;
    public final Response<T> response;

    public Result(T data, Response<T> response) {
        this.data = data;
        this.response = response;
    }
}
