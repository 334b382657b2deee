/*
 * Initializes Hawk once per process, in the application's onCreate, so every activity can read and
 * write keys such as the tips flag.
 */
package com.dorvalio.hdtwittervideo;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Builds Hawk before any screen reads or writes it.
 */
public class VideoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
