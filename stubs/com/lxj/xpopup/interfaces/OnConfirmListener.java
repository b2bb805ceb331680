package com.lxj.xpopup.interfaces;

// Stand-in for XPopup's (com.lxj.xpopup, not served) confirm callback.
public interface OnConfirmListener {
    void onConfirm();
}
