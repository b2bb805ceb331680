package com.milaVo;

/**
 * 广告序列
 */
public class AdsType {
    /**
     * 启动
     */
    public static final String SPLASH_AD_TYPE = "KP";
    /**
     * 激励
     */
    public static final String REWARD_AD_TYPE = "JL";
    /**
     * 插页
     */
    public static final String INTERSTITIAL_AD_TYPE = "CP";
    /**
     * 横幅
     */
    public static final String BANNER_AD_TYPE = "BR";
    /**
     * 信息流
     */
    public static final String NATIVE_AD_TYPE = "NV";
}
