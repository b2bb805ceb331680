package com.auto.clicker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.auto.clicker.databinding.ActivityLaunchBinding;
import com.garvera.commonView.ZszmProgressBarController;

/**
 * The launcher: shows the progress bar of activity_launch and drives it with a
 * ZszmProgressBarController.
 */
public class LaunchActivity extends AppCompatActivity {
    public static int DEFAULT_VALUE;

    public ZszmProgressBarController progressController;

    private ActivityLaunchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressController = new ZszmProgressBarController(binding.progressBarLoading);
        progressController.start();
    }
}
