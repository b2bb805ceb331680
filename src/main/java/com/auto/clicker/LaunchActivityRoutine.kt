package com.auto.clicker

import com.auto.clicker.das.AdConfigHelper
import com.garvera.GarveRaListener
import com.milaVo.AdsResultSlot
import com.milaVo.AdsResultSlotItem
import com.milaVo.OnAdResultListener
import com.milaVo.ZszmAdNativeWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * The end of the launch, run as a coroutine in the launch screen's lifecycle scope: unless ad-free,
 * the splash slot ("KP") is loaded and its ad shown in fl_content until it closes; then the
 * dashboard opens.
 */
class LaunchActivityRoutine(
    private val activity: LaunchActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? {
        val block: suspend () -> Unit = { run() }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private suspend fun run() {
        if (!AdConfigHelper.isAdFree()) {
            val slot = suspendCancellableCoroutine { cont ->
                ZszmAdNativeWrapper.getInstance().loadingAdsSlot("KP", object : GarveRaListener<AdsResultSlot> {
                    override fun onSuccess(result: AdsResultSlot?) = cont.resume(result)
                    override fun onFail(code: String?, msg: String?) = cont.resume(null)
                })
            }
            if (slot != null) {
                suspendCancellableCoroutine { cont ->
                    ZszmAdNativeWrapper.getInstance().showAggregationLoadSplashAd(activity, activity.binding.flContent, slot,
                        object : OnAdResultListener {
                            override fun adsRewards() = Unit
                            override fun onAdShow() = Unit
                            override fun onAdLoadFinish(item: AdsResultSlotItem?) = Unit
                            override fun onAdClose() {
                                if (cont.isActive) cont.resume(Unit)
                            }

                            override fun onError(errorCode: Int, message: String?) = onAdClose()
                        })
                }
            }
        }
        activity.toDashboard()
    }
}
