package com.milaVo;

/**
 * The wrapper turns an empty slot or an unknown platform into onAdClose, and a thrown exception
 * into onError with code 0.
 */
public interface OnAdResultListener {
    /**
     * 开屏 ------ 播放完成奖励
     * 插页 ------ 播放完成奖励
     * 激励 ------ 播放完成奖励
     */
    public void adsRewards();

    /**
     * 开屏 ------ 页面关闭
     * 插页 ------ 页面关闭
     * 激励 ------ 页面关闭
     */
    public void onAdClose();

    /**
     * 开屏 ------ 加载完成
     * 插页 ------ 加载完成
     * 激励 ------ 加载完成
     */
    public void onAdLoadFinish(AdsResultSlotItem item);

    /**
     * 开屏 ------ 页面展示
     * 插页 ------ 页面展示
     * 激励 ------ 页面展示
     */
    public void onAdShow();

    /**
     * 开屏 ------ 失败
     * 插页 ------ 失败
     * 激励 ------ 失败
     */
    public void onError(int errorCode, String message);
}
