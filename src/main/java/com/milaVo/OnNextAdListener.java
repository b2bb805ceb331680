/*
 * Callback delivering a long currentTs value and the next AdsResultSlot.
 */
package com.milaVo;

public interface OnNextAdListener {

    /**
     * 下一个广告
     */
    public void next(long currentTs, AdsResultSlot nextAdsResultSlot);

}
