package com.milaVo;

/**
 * 事件类型
 */
public class EventAdType {
    /**
     * 请求广告
     */
    public static final String EVENT_AD_REQUEST_TYPE = "EVENT_AD_REQUEST_TYPE";
    /**
     * 关闭广告
     */
    public static final String EVENT_AD_CLOSE_TYPE = "EVENT_AD_CLOSE_TYPE";
    /**
     * 点击收益
     */
    public static final String EVENT_AD_REWARD_TYPE = "EVENT_AD_REWARD_TYPE";
    /**
     * 播放错误
     */
    public static final String EVENT_AD_ERROR_TYPE = "EVENT_AD_ERROR_TYPE";
    /**
     * 升级应用广告
     */
    public static final String EVENT_AD_UPFIT_TYPE = "EVENT_AD_UPFIT_TYPE";

}
