// Stand-in for the AnyThink (TaKu) ad SDK, which is not served: only the members the app calls. It
// starts, fills every reward video and answers every other ad request with no fill.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformMSG;

    public AdError(String code, String desc, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformMSG = platformMSG;
    }

    /**
     * The no-fill error every splash, interstitial and native load of this stand-in ends with.
     */
    public static AdError noFill() {
        return new AdError("204", "no ad", "ad SDK stand-in");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }
}
