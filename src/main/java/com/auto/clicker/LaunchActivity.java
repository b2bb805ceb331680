/*
 * Starts the app. Nothing happens until the privacy prompt is accepted; only then is MyApplication
 * asked to initialise its SDKs. Declining leaves the screen as it is. The progress bar's stop is
 * the single trigger for the next step, a LaunchSuccessListener request sent through
 * RequestDispatcher.
 */
package com.auto.clicker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.auto.clicker.das.RequestDispatcher;
import com.auto.clicker.databinding.ActivityLaunchBinding;
import com.garvera.commonView.ZszmProgressBarController;
import com.weltetra.wslib.ui.popup.Alert;

import app.functional.DispatchAction;
import kotlin.Unit;
import kotlinx.coroutines.Job;

/**
 * The launcher. After the privacy consent it has the application init its SDKs; their callback
 * (DispatchAction 1) preloads ads and starts the progress bar. When the bar is full the settings
 * are loaded (LaunchSuccessListener), then LaunchActivityRoutine shows the splash ad or none and
 * opens the dashboard.
 */
public class LaunchActivity extends AppCompatActivity {
    public ZszmProgressBarController progressController;

    /** The running LaunchActivityRoutine. */
    public Job adHandle;

    ActivityLaunchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressController = new ZszmProgressBarController(binding.progressBarLoading);
        progressController.setOnProgressChangedListener(new ZszmProgressBarController.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onStop() {
                RequestDispatcher.getInstance().request(new LaunchSuccessListener(LaunchActivity.this, 0));
            }
        });
        // The Kotlin callback must return Unit, so the Java lambda returns Unit.INSTANCE. A
        // refusal starts nothing further.
        Alert.Companion.showPrivacy(this, null, null, null, null, isOk -> {
            if (isOk) {
                MyApplication.instance.initSDK(new DispatchAction(1, this));
            }
            return Unit.INSTANCE;
        });
    }

    /** Opens the dashboard in place of this screen. */
    void toDashboard() {
        // The check keeps a repeated call from opening the dashboard twice.
        if (!isFinishing()) {
            startActivity(new Intent(this, MainDashboardActivity.class));
            finish();
        }
    }
}
