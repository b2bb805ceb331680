package com.auto.clicker;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.auto.clicker.databinding.ActivityMainDashboardBinding;
import com.auto.clicker.fragments.ClickerHistoryFragment;
import com.auto.clicker.fragments.HomeDashboardFragment;
import com.auto.clicker.fragments.ProfileFragment;
import com.weltetra.wslib.ui.BaseActivity;

import state.AppState;

/**
 * The dashboard: bottom tabs home / clicker / mine over fragment_container, and the permission
 * guide panel that the home tab opens. instance is the dashboard while it exists.
 */
public class MainDashboardActivity extends BaseActivity<ActivityMainDashboardBinding> {
    public static MainDashboardActivity instance;

    private static final String[] TAGS = {"home", "clicker", "mine"};

    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainDashboardBinding viewBind = getViewBind();
        instance = this;
        viewBind.home.setOnClickListener(v -> selectTab(0));
        viewBind.clicker.setOnClickListener(v -> selectTab(1));
        viewBind.mine.setOnClickListener(v -> selectTab(2));
        viewBind.permissionGuidePanel.guideOpen.setOnClickListener(v -> {
            viewBind.permissionGuidePanel.getRoot().setVisibility(View.GONE);
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        });
        viewBind.permissionGuidePanel.guideClose.setOnClickListener(v -> {
            AppState.INSTANCE.setGuideDismissed(true);
            viewBind.permissionGuidePanel.getRoot().setVisibility(View.GONE);
        });
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** Shows tab 0 home, 1 clicker or 2 mine, creating its fragment on first use. */
    public void selectTab(int tab) {
        ActivityMainDashboardBinding viewBind = getViewBind();
        // setSelected reaches the tab's icon and text, whose drawables switch colour on it.
        viewBind.home.setSelected(tab == 0);
        viewBind.clicker.setSelected(tab == 1);
        viewBind.mine.setSelected(tab == 2);
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(viewBind.fragmentContainer.getId(), newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    private static Fragment newTab(int tab) {
        switch (tab) {
            case 0:
                return new HomeDashboardFragment();
            case 1:
                return new ClickerHistoryFragment();
            default:
                return new ProfileFragment();
        }
    }
}
