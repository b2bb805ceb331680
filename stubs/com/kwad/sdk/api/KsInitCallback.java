// Stand-in for the Kuaishou (KS) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
