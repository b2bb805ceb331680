// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
