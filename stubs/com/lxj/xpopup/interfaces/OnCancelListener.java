package com.lxj.xpopup.interfaces;

// Stand-in for XPopup's (com.lxj.xpopup, not served) cancel callback.
public interface OnCancelListener {
    void onCancel();
}
