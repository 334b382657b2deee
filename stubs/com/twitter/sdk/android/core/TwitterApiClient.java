/*
 * Each getStatusesService call creates a Retrofit service; callbacks run by posting to the main
 * looper.
 */
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.twitter.sdk.android.core.services.StatusesService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Part of the Twitter Kit replacement: Retrofit with Gson reading the API's snake_case JSON, and
 * callbacks delivered on the main thread as the kit does.
 */
public class TwitterApiClient {

    private final Retrofit retrofit;

    TwitterApiClient(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .callbackExecutor(mainThread::post)
                .build();
    }

    public StatusesService getStatusesService() {
        return retrofit.create(StatusesService.class);
    }
}
