/*
 * Mutable holder for one ad slot entry: the platform code that picks which wrapper serves the ad,
 * the slot code, the ad type code, a long value and optional tips. ZszmAdNativeWrapper builds one
 * per valid response entry and hands it to the platform wrappers.
 */
package com.milaVo;

public class AdsResultSlotItem {
    /**
     * 广告平台
     */
    private String adPlatform;
    /**
     * 广告位代码
     */
    private String adCode;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 唯一编号
     */
    private long adTime;
    /**
     * Arguments run platform, code, type, time, tips, read from the response keys adf, adc, adt,
     * ant and tips.
     */
    public AdsResultSlotItem(String adPlatform, String adCode,String adType,long adTime,String tips) {
        this.adPlatform = adPlatform;
        this.adCode = adCode;
        this.adType = adType;
        this.adTime = adTime;
        // When parsed by loadingAdsSlot, tips is the one field that can be null, because it is
        // read only when the entry has a tips key.
        this.tips = tips;
    }
    /**
     * 说明
     */
    private String tips;

    public String getAdCode() {
        return adCode;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdType() {
        return adType;
    }

    public long getAdTime() {
        return adTime;
    }

    public String getTips() {
        return tips;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
