package com.noober.background;

import android.app.Activity;

// Stand-in for BackgroundLibrary (com.noober.background, not served), which builds view backgrounds
// from bl_* layout attributes. No layout of this app uses them, so inject has nothing to install.
public final class BackgroundLibrary {
    private BackgroundLibrary() {}

    public static void inject(Activity activity) {}
}
