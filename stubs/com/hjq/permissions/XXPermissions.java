package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for com.hjq.permissions.XXPermissions (not served): asks for the permissions that are not
// yet granted through the system's runtime permission request (from a headless fragment of the
// activity), then reports the granted and denied ones.
public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<IPermission> missing = new ArrayList<>();
        for (IPermission p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p.getPermissionName()) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        FragmentActivity activity = activity(context);
        if (missing.isEmpty() || activity == null) {
            report(callback, null);
            return;
        }
        // Every missing permission goes through this one system runtime request, unlike
        // XXPermissions, which sends special permissions such as the overlay or all-files access
        // ones to their system settings pages instead.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new RequestFragment(this, missing, callback), "XXPermissions").commitAllowingStateLoss();
    }

    private void report(OnPermissionCallback callback, Map<String, Boolean> answers) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission p : permissions) {
            boolean ok = answers != null && Boolean.TRUE.equals(answers.get(p.getPermissionName()))
                    || ContextCompat.checkSelfPermission(context, p.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(p);
        }
        callback.onResult(granted, denied);
    }

    private static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final class RequestFragment extends Fragment {
        private final ActivityResultLauncher<String[]> launcher;
        private String[] names;

        public RequestFragment() {
            this(null, new ArrayList<>(), null);
        }

        RequestFragment(XXPermissions request, List<IPermission> missing, OnPermissionCallback callback) {
            names = new String[missing.size()];
            for (int i = 0; i < names.length; i++) names[i] = missing.get(i).getPermissionName();
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                if (request != null) request.report(callback, result);
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names.length > 0) launcher.launch(names);
        }
    }
}
