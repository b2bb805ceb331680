package com.lxj.xpopup.core;

import android.view.View;

// Stand-in for XPopup's (com.lxj.xpopup, not served) popup settings.
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public View atView;
    public int maxWidth;
}
