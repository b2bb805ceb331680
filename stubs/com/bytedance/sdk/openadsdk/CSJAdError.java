// Stand-in for the CSJ (Pangle) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
