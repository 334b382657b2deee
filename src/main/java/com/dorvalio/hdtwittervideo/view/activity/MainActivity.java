/*
 * Sets up the main screen. It shows the layout, records in Hawk that the tips have been seen, and
 * opens SettingActivity from the settings button. attachBaseContext swaps in a context whose
 * resources follow the default locale.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalio.hdtwittervideo.R;
import com.orhanobut.hawk.Hawk;

import unnamed.LocaleWrapper;

/**
 * Main screen: the download fragment and the way into settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The tips have been seen once the main screen is reached, so later starts skip them.
        Hawk.put("is_tip", true);
        findViewById(R.id.btn_main_settings).setOnClickListener(
                v -> startActivity(new Intent(this, SettingActivity.class)));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the layout inflated there already uses the wrapped
        // configuration.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }
}
