/*
 * Wraps utilcode's ToastUtils builder so callers can pass the style as a string. The comparison is
 * case-sensitive and accepts null, so null or "dark" give the light toast.
 */
package com.garvera.common;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

public class ZszmToastUtils {

    /**
     * Shows msg in the middle of the screen; style "DARK" gives the dark toast, anything else the
     * light one.
     */
    public static void showToastCenter(String msg, String style) {
        ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 0)
                .setMode("DARK".equals(style) ? ToastUtils.MODE.DARK : ToastUtils.MODE.LIGHT)
                .show(msg);
    }
}
