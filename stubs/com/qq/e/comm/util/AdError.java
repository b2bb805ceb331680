// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_FILL = 204;
    public static final String NO_FILL_MSG = "no ad (ad SDK stand-in)";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
