/*
 * Routes callbacks from unrelated sources through one class, with kind choosing the handler.
 * initResult forwards the ad SDK's boolean to the matching ZszmAdNativeWrapper apply method; the
 * popup callbacks do nothing.
 */
package com.weltetra.wslib;

import com.milaVo.OnAdInitListener;
import com.milaVo.ZszmAdNativeWrapper;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

// One listener class for several callers, chosen by kind: kinds 23-26 are the ad platforms' init
// results (CSJ, YLH, KS, TPO) handed from ZszmAdNativeWrapper.init; kinds 9 and 10 are the confirm
// and cancel listeners of AndroidInterface's alert popup.
public final class PopupActionListener implements OnAdInitListener, OnConfirmListener, OnCancelListener {
    /**
     * Fixed at construction; only initResult reads it, and onConfirm and onCancel ignore it.
     */
    public final int kind;

    public PopupActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void initResult(boolean state) {
        switch (kind) {
            case 23: ZszmAdNativeWrapper.applyCsjInitResult(state); break;
            case 24: ZszmAdNativeWrapper.applyYlhInitResult(state); break;
            case 25: ZszmAdNativeWrapper.applyKsInitResult(state); break;
            case 26: ZszmAdNativeWrapper.applyTaKuInitResult(state); break;
            // Any other kind, 9 and 10 included, drops the init result silently.
            default: break;
        }
    }

    // Kinds 9 (confirm) and 10 (cancel) of AndroidInterface's alert: the popup dismisses itself
    // before calling them, and the alert asks for nothing more.
    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {}
}
