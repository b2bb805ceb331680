/*
 * Reads the full physical display size in pixels from the default display's real metrics, which
 * include areas taken by system bars, not just the app window.
 */
package com.milaVo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AdsUtils {

    public static int getScreenWidthInPx(Context context) {
        // Each call allocates a fresh DisplayMetrics and queries again, so the value reflects the
        // display at call time.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 取屏幕真实尺寸（包含系统装饰区域）
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 取屏幕真实尺寸（包含系统装饰区域）
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

}
