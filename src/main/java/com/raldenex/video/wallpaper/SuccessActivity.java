/*
 * Confirms that the wallpaper was set. It either closes with an OK result or opens the pro version
 * screen in its place.
 */
package com.raldenex.video.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.xappteam.parallax.wallpaper.R;

/**
 * Shown to free users after the wallpaper is set: confirms it and offers the pro version.
 */
public class SuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        findViewById(R.id.success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets RESULT_OK only from this button; leaving through the pro button
                // keeps Android's default result, RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.success_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuccessActivity.this, ProVersionActivity.class));
                finish();
            }
        });
    }
}
