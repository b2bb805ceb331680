// Stand-in for the AnyThink (TaKu) ad SDK, which is not served: only the members the app calls. It
// starts, fills every reward video and answers every other ad request with no fill.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdRevenueListener;

public interface NativeAd {
    void destory();

    void setAdRevenueListener(ATAdRevenueListener listener);

    void setNativeEventListener(ATNativeEventListener listener);

    boolean isNativeExpress();

    void renderAdContainer(ATNativeAdView view, View selfRenderView);

    void prepare(ATNativeAdView view, ViewGroup.LayoutParams params);
}
