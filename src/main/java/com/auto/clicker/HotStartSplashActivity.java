/*
 * Builds the splash layout, hands its progress bar to ZszmProgressBarController, and lets
 * HotStartSplashListener react to the progress; the listener decides when finishSplash runs.
 */
package com.auto.clicker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.auto.clicker.databinding.ActivityHotStartSplashBinding;
import com.garvera.commonView.ZszmProgressBarController;

/**
 * The splash shown when the app comes back from the background: its bar runs to 80 %, where a
 * splash ad may show, then to the end, where a second one may; then it closes
 * (HotStartSplashListener).
 */
public class HotStartSplashActivity extends AppCompatActivity {
    public ZszmProgressBarController controller;

    ActivityHotStartSplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotStartSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = new ZszmProgressBarController(binding.progressBarLoading);
        controller.setOnProgressChangedListener(new HotStartSplashListener(this));
        controller.start();
    }

    public void finishSplash() {
        // Once finishing has begun, a repeated call does nothing.
        if (!isFinishing()) {
            finish();
        }
    }
}
