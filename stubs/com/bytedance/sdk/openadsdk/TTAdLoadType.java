// Stand-in for the CSJ (Pangle) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
