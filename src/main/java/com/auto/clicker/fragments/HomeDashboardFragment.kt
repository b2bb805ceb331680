/*
 * Runs the home tab of the clicker. It lists saved click recordings, opens the coordinate editor
 * for one, and starts FloatingWindowService either bare or with scenario presets. Every start path
 * needs the overlay permission first. Without it, the requested presets are parked in the pending
 * fields, the user is sent to settings with request code 1001, and onActivityResult replays them.
 * When the app is not ad-free and config "connectionSP" is "Y", a reward video on slot "JL" plays
 * before starting, and its close callback decides whether an interstitial follows.
 */
package com.auto.clicker.fragments

import app.functional.DispatchAction
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.auto.clicker.CoordinateEditorActivity
import com.auto.clicker.FloatingWindowService
import com.auto.clicker.FunctionGuideActivity
import com.auto.clicker.MainDashboardActivity
import com.auto.clicker.MyAccessibilityService
import com.auto.clicker.PermissionRequestActivity
import com.auto.clicker.das.AdConfigHelper
import com.auto.clicker.databinding.FragmentHomeDashboardBinding
import com.garvera.GarveRaListener
import com.garvera.common.ZszmToastUtils
import com.milaVo.AdsResultSlot
import com.milaVo.AdsResultSlotItem
import com.milaVo.OnAdResultListener
import com.milaVo.ZszmAdNativeWrapper
import app.history.HistoryAdapter
import data.HistoryItem
import state.AppState

class HomeDashboardFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class assumes
     * a view currently exists.
     */
    private var binding: FragmentHomeDashboardBinding? = null

    /**
     * Presets held while the user is in the overlay settings screen. Only
     * startFreeScenarioWithPermission writes them, and onActivityResult clears them after
     * replaying them.
     */
    private var pendingSingleClickCount: Int = 0
    private var pendingSwipeCount: Int = 0
    /**
     * Null means "not provided"; startFloatingWindowWithPresets turns each null preset into -1 in
     * the intent.
     */
    private var pendingSwipeIntervalMs: Long? = null
    private var pendingClickSpacingDp: Int? = null
    private var pendingRoundIntervalMs: Long? = null
    private var pendingForceSingleClickOnce: Boolean = false

    companion object {
        /**
         * Lives in the companion but can still write the fragment's private fields, because it is
         * declared inside the class. Either it starts the service, possibly after a reward ad, or
         * it stores the arguments as pending and asks for permission.
         */
        fun startFreeScenarioWithPermission(
            fragment: HomeDashboardFragment,
            singleClickCount: Int,
            swipeCount: Int,
            swipeIntervalMs: Long? = null,
            clickSpacingDp: Int? = null,
            roundIntervalMs: Long? = null,
            forceSingleClickOnce: Boolean = false
        ) {
            val ctx = fragment.context
            // A null context is treated like a missing permission, so it takes the pending branch.
            if (ctx != null && Settings.canDrawOverlays(ctx)) {
                // Ads are shown only when the helper reports not ad-free and config key
                // "connectionSP" equals "Y"; any other value or a missing key starts at once.
                if (!AdConfigHelper.isAdFree() && "Y" == AdConfigHelper.config["connectionSP"]) {
                    // load ad & reward flow
                    ZszmAdNativeWrapper.getInstance().loadingAdsSlot("JL",
                        object : GarveRaListener<AdsResultSlot> {
                            override fun onSuccess(adsResultSlot: AdsResultSlot?) {
                                // A null slot or a slot with no items means no ad to show, so the
                                // window starts without one.
                                if (adsResultSlot == null || adsResultSlot.slotItems.isEmpty()) {
                                    fragment.startFloatingWindowWithPresets(singleClickCount, swipeCount, swipeIntervalMs, clickSpacingDp, roundIntervalMs,forceSingleClickOnce)
                                    return
                                }
                                val activity = fragment.activity
                                // With no activity the reward ad cannot be shown, and the window
                                // is not started either.
                                if (activity == null) {
                                    android.util.Log.w("FreeHomeFragment", "Skip reward ad: fragment not attached.")
                                    return
                                }

                                // Reset before showing, so a reward earned on an earlier ad cannot
                                // suppress this round's interstitial.
                                fragment.rewardGrantedForOverlay = false
                                ZszmAdNativeWrapper.getInstance().showAggregationLoadRewardVideoAd(
                                    activity,
                                    adsResultSlot,
                                    object : OnAdResultListener {
                                        override fun onAdLoadFinish(ads: AdsResultSlotItem?) = Unit
                                        override fun onAdShow() = Unit
                                        // Only this callback sets the flag to true; onAdClose
                                        // reads it afterwards.
                                        override fun adsRewards() { fragment.rewardGrantedForOverlay = true }
                                        override fun onAdClose() {
                                            // The ad can close after the fragment has left its
                                            // activity; in that case nothing is started.
                                            val isSafe = fragment.isAdded && fragment.activity != null
                                            if (!isSafe) android.util.Log.w("FreeHomeFragment", "Skip scenario ad close: fragment not attached.")
                                            if (isSafe) {
                                                // An interstitial follows only when the user closed
                                                // without earning the reward and "cpMain" is "Y".
                                                // The window starts in both cases.
                                                if (!fragment.rewardGrantedForOverlay && !AdConfigHelper.isAdFree() && "Y" == AdConfigHelper.config["cpMain"]) {
                                                    val act = fragment.activity
                                                    if (act != null) AdConfigHelper.showInterstitial(act)
                                                }
                                                fragment.startFloatingWindowWithPresets(singleClickCount, swipeCount, swipeIntervalMs, clickSpacingDp, roundIntervalMs,forceSingleClickOnce)
                                            }
                                        }
                                        // A show error only raises a toast; the window is not
                                        // started on this path.
                                        override fun onError(code: Int, msg: String?) {
                                            ZszmToastUtils.showToastCenter("创建失败，请重新尝试","DARK")
                                        }
                                    })

                            }
                            // A failed slot load falls back to starting the window directly.
                            override fun onFail(code: String?, msg: String?) {
                                fragment.startFloatingWindowWithPresets(singleClickCount, swipeCount, swipeIntervalMs, clickSpacingDp, roundIntervalMs,forceSingleClickOnce)
                            }
                        })
                } else {
                    // fallback: direct start
                    fragment.startFloatingWindowWithPresets(singleClickCount, swipeCount, swipeIntervalMs, clickSpacingDp, roundIntervalMs, forceSingleClickOnce)
                }
            } else {
                // 记录 pending，请求用户去授予
                fragment.pendingSingleClickCount = singleClickCount
                fragment.pendingSwipeCount = swipeCount
                fragment.pendingSwipeIntervalMs = swipeIntervalMs
                fragment.pendingClickSpacingDp = clickSpacingDp
                fragment.pendingRoundIntervalMs = roundIntervalMs
                fragment.pendingForceSingleClickOnce = forceSingleClickOnce
                // The dialog leads to requestOverlay, which starts settings with code 1001, so the
                // values stored above are read back in onActivityResult.
                fragment.showOverlayPermissionDialog()
            }
        }
    }

    /**
     * The same list object is handed to the adapter; loadHistory replaces its contents in place,
     * so the adapter never needs a new list.
     */
    private val historyItems = ArrayList<HistoryItem>()
    private var adapter: HistoryAdapter? = null
    private var historyPrefs: SharedPreferences? = null
    /**
     * Separate flags for the overlay flow and the permission flow, so one reward ad cannot decide
     * the other flow's outcome.
     */
    private var rewardGrantedForOverlay: Boolean = false
    private var rewardGrantedForPermission: Boolean = false

    /**
     * Kept in a field so that the same instance can be unregistered in onDestroyView.
     */
    private val historyPrefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            Log.d("HomePageFragment", "SharedPreferences变化监听: key=$key")
            // Writing false back to the key fires this listener again, but hasNew is then false,
            // so the reload does not loop.
            if ("has_new_history" == key) {
                val hasNew = sharedPreferences.getBoolean(key, false)
                Log.d("HomePageFragment", "has_new_history变化: hasNew=$hasNew")
                if (hasNew) {
                    Log.d("HomePageFragment", "检测到新历史记录，重新加载")
                    loadHistory()
                    // Clearing the flag here keeps onResume from reloading the same change a
                    // second time.
                    sharedPreferences.edit().putBoolean("has_new_history", false).apply()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentHomeDashboardBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops the listener from calling loadHistory against a view that no
        // longer exists.
        if (historyPrefs != null) {
            historyPrefs!!.unregisterOnSharedPreferenceChangeListener(historyPrefsListener)
        }
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时动态刷新无障碍提示的可见性
        refreshAccessibilityState()
        val vb = binding ?: return
        // 顶部错误提示：依据实例是否为空显示
        if (MyAccessibilityService.instance == null) {
            vb.accessibilityPermission.visibility = View.VISIBLE
        } else {
            vb.accessibilityPermission.visibility = View.GONE
        }
        // Any exception, including requireActivity on a detached fragment, is swallowed, and the
        // native ad is simply not loaded.
        try {
            val act = requireActivity()
            AdConfigHelper.loadNativeAd(act, vb.nativeAdJC2, false)
        } catch (ignored: Exception) {

        }

        // Picks up a flag that is still true when the tab resumes, reloads, and clears the flag
        // the same way the listener does.
        if (historyPrefs != null && historyPrefs!!.getBoolean("has_new_history", false)) {
            Log.d("HomePageFragment", "检测到新历史记录，重新加载")
            loadHistory()
            historyPrefs!!.edit().putBoolean("has_new_history", false).apply()
        }
    }

    /** Tabs switch by hide / show, so edits made in the clicker tab are read when this tab shows. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The reload runs every time the tab is shown, whether or not the new-history flag is set.
        if (!hidden) loadHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 预加载广告
        ZszmAdNativeWrapper.getInstance()
            .preLoadingAdUnion(requireActivity(), false, true, false)

        // The adapter's click callback passes the recording id, and the editor receives it as
        // extra "recordingId".
        adapter = HistoryAdapter(requireContext(), historyItems) {
            var intent = Intent(requireContext(), CoordinateEditorActivity::class.java)
            intent.putExtra("recordingId", it)
            startActivity(intent)
        }
        adapter!!.onDelete = DispatchAction(3, this)
        binding!!.historyList.adapter = adapter
        // historyPrefs is assigned after the adapter, so once loadHistory passes its null check,
        // adapter!! inside it always has a value.
        historyPrefs = requireContext().getSharedPreferences("click_history", Context.MODE_PRIVATE)
        historyPrefs!!.registerOnSharedPreferenceChangeListener(historyPrefsListener)
        Log.d("HomePageFragment", "SharedPreferences监听器已注册")
        loadHistory()

        // 权限按钮：需要时先看激励广告，再显示权限引导面板
        binding!!.openPermissions.setOnClickListener {
            // Uses the same ad gate as the scenario buttons; PermissionRewardListener handles the
            // slot result and decides when the guide appears.
            if (!AdConfigHelper.isAdFree() && "Y" == AdConfigHelper.config["connectionSP"]) {
                ZszmAdNativeWrapper.getInstance().loadingAdsSlot("JL", PermissionRewardListener(this))
                return@setOnClickListener
            }
            showPermissionGuide()
        }

        // Opens the editor without "recordingId", unlike a tap on a history row.
        binding!!.setParams.setOnClickListener { v: View? ->
            val intent: Intent =
                Intent(requireContext(), CoordinateEditorActivity::class.java)
            startActivity(intent)
        }

        binding!!.instructions.setOnClickListener { v: View? ->
            val intent: Intent =
                Intent(requireContext(), FunctionGuideActivity::class.java)
            startActivity(intent)
        }

        binding!!.accessibilityPermission.setOnClickListener { startActivity(Intent(requireContext(), PermissionRequestActivity::class.java)) }

        // Both buttons share one path: permission check, optional reward ad, then a service start
        // with no presets.
        binding!!.newProject.setOnClickListener { _: View? -> checkOverlayPermissionAndStartFloatingWindow() }
        binding!!.addNewBtn.setOnClickListener { v: View? -> checkOverlayPermissionAndStartFloatingWindow() }

        // 场景按钮：检查权限→若无则引导后回跳→走广告→启动本地配置的FW
        binding!!.freeScenarioLiveLike.setOnClickListener {
            // Example: 1 single click, 800 swipes, 3000 ms between swipes, 30 dp click spacing,
            // 3000 ms between rounds, and a forced single click once.
            startFreeScenarioWithPermission(this, 1, 800, 3000L, 30, 3000L, true)
        }
        binding!!.freeScenarioGameCombo.setOnClickListener {
            startFreeScenarioWithPermission(this, 1, 500, 3000L, 30, 3000L, true)
        }
        binding!!.freeScenarioAutoSwipe.setOnClickListener {
            // Both counts are 0 and there is no round interval; the swipe interval, spacing and
            // force flag still mark the values as pending in onActivityResult.
            startFreeScenarioWithPermission(this, 0, 0, 3000L, 30, null, true)
        }
        binding!!.freeScenarioTicketFast.setOnClickListener {
            startFreeScenarioWithPermission(this, 2, 0, 3000L, 30, 3000L, true)
        }

        // 初始刷新无障碍提示
        refreshAccessibilityState()
    }

    /**
     * Reads the system-wide AccessibilityManager.isEnabled flag instead of checking
     * MyAccessibilityService itself; requireContext and binding!! need an attached fragment with a
     * live view.
     */
    private fun refreshAccessibilityState() {
        // 透过系统判断无障碍是否启用
        val am = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val enabled = am.isEnabled
        if (enabled) {
            binding!!.accessibilityPermission.visibility = View.GONE
        } else {
            binding!!.accessibilityPermission.visibility = View.VISIBLE
        }
    }


    /**
     * Builds the service intent from the presets. The context and isAdded checks let late ad
     * callbacks return quietly instead of throwing.
     */
    private fun startFloatingWindowWithPresets(singleClickCount: Int, swipeCount: Int, swipeIntervalMs: Long?, clickSpacingDp: Int?, roundIntervalMs: Long?, forceSingleClickOnce: Boolean) {
        val ctx = context ?: run {
            android.util.Log.w("FreeHomeFragment", "Fragment is not attached to a context.")
            return
        }

        if (!isAdded) {
            android.util.Log.w("FreeHomeFragment", "Fragment is not attached to a context.")
            return
        }

        // For the auto-swipe scenario the extras are 0, 0, 3000, 30, -1, true; the -1 marks the
        // round interval as not provided.
        val intent = Intent(ctx, FloatingWindowService::class.java).apply {
            putExtra("extra_single_click_count", singleClickCount)
            putExtra("extra_swipe_count", swipeCount)
            // 预设值：-1表示未提供；Long需要区分默认
            putExtra("extra_preset_swipe_interval_ms", swipeIntervalMs ?: -1L)
            putExtra("extra_preset_click_spacing_dp", clickSpacingDp ?: -1)
            putExtra("extra_preset_round_interval_ms", roundIntervalMs ?: -1L)
            putExtra("extra_force_single_click_once", forceSingleClickOnce)
        }
        ctx.startService(intent)
        android.widget.Toast.makeText(ctx, "悬浮窗已启动", android.widget.Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts the service with no extras at all, so none of the preset keys are present in the
     * intent.
     */
    private fun startFloatingWindow() {
        val ctx = context
        if (ctx == null || !isAdded) {
            Log.w("HomePageFragment", "Fragment is not attached to a context.")
            return
        }
        ctx.startService(Intent(ctx, FloatingWindowService::class.java))
        Toast.makeText(ctx, "悬浮窗已启动", Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code requestOverlay uses. Permission is re-queried through
        // canDrawOverlays instead of reading resultCode.
        if (requestCode == 1001) {
            val ctx = context
            val granted = ctx != null && Settings.canDrawOverlays(ctx)
            if (granted) {
                // Pending presets are recognised by a non-zero count or any stored preset, so the
                // auto-swipe scenario (both counts 0) keeps its interval, spacing and force flag.
                if (pendingSingleClickCount > 0 || pendingSwipeCount > 0 || pendingSwipeIntervalMs != null ||
                    pendingClickSpacingDp != null || pendingRoundIntervalMs != null || pendingForceSingleClickOnce) {
                    startFloatingWindowWithPresets(
                        pendingSingleClickCount,
                        pendingSwipeCount,
                        pendingSwipeIntervalMs,
                        pendingClickSpacingDp,
                        pendingRoundIntervalMs,
                        pendingForceSingleClickOnce
                    )
                    // Cleared so that a later grant triggered from a new-project button does not
                    // replay an old scenario.
                    pendingSingleClickCount = 0
                    pendingSwipeCount = 0
                    pendingSwipeIntervalMs = null
                    pendingClickSpacingDp = null
                    pendingRoundIntervalMs = null
                    pendingForceSingleClickOnce = false
                } else {
                    // With nothing pending, the extras are 0, 0, -1, -1, -1, false, unlike the
                    // extra-free intent from startFloatingWindow.
                    startFloatingWindowWithPresets(0, 0, null, null, null, false)
                }
            } else {
                android.widget.Toast.makeText(
                    requireContext(), "未授予悬浮窗权限", android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun checkOverlayPermissionAndStartFloatingWindow() {
        if (!isAdded || activity == null || context == null) {
            Log.w("HomePageFragment", "Fragment is not attached, skip creating floating window flow")
            return
        }

        val ctx = context
        // A missing permission shows the dialog, but this path stores no pending presets, so
        // onActivityResult later starts the window without presets.
        if (ctx == null || !Settings.canDrawOverlays(ctx)) {
            showOverlayPermissionDialog()
            return
        }

        if (!AdConfigHelper.isAdFree() && "Y" == AdConfigHelper.config["connectionSP"]) {
            ZszmAdNativeWrapper.getInstance().loadingAdsSlot(
                "JL",
                object : GarveRaListener<AdsResultSlot> {
                    override fun onSuccess(adsResultSlot: AdsResultSlot?) {
                        if (adsResultSlot == null || adsResultSlot.slotItems.isEmpty()) {
                            startFloatingWindow()
                            return
                        }

                        // Reset before showing, for the same reason as in the scenario flow.
                        rewardGrantedForOverlay = false
                        val act = activity
                        // If the fragment detached while the slot was loading, nothing is shown or
                        // started.
                        if (act == null || !isAdded) {
                            Log.w("HomePageFragment", "Fragment detached before showing reward ad")
                            return
                        }
                        ZszmAdNativeWrapper.getInstance().showAggregationLoadRewardVideoAd(
                            act,
                            adsResultSlot,
                            object : OnAdResultListener {
                                override fun adsRewards() {
                                    rewardGrantedForOverlay = true
                                }

                                override fun onAdClose() {
                                    if (!isAdded || activity == null || context == null) {
                                        Log.w("HomePageFragment", "Fragment detached when reward ad closed")
                                        return
                                    }
                                    // The interstitial shows only when no reward was earned and
                                    // "cpMain" is "Y"; the window then starts regardless.
                                    if (!rewardGrantedForOverlay) {
                                        if (!AdConfigHelper.isAdFree() && "Y" == AdConfigHelper.config["cpMain"]) {
                                            val act2 = activity
                                            if (act2 != null) {
                                                AdConfigHelper.showInterstitial(act2)
                                            }
                                        }
                                    }
                                    startFloatingWindow()
                                }

                                // On a show error the user gets a toast and the window is not
                                // started.
                                override fun onError(code: Int, msg: String?) {
                                    ZszmToastUtils.showToastCenter("创建失败，请重新尝试","DARK")
                                }

                                override fun onAdShow() = Unit

                                override fun onAdLoadFinish(ads: AdsResultSlotItem?) = Unit
                            })
                    }

                    // A failed slot load starts the window without an ad.
                    override fun onFail(code: String?, msg: String?) {
                        startFloatingWindow()
                    }
                }
            )
        } else {
            startFloatingWindow()
        }
    }

    private fun showOverlayPermissionDialog() {
        // The native ad container is made visible before the attach check, so this line needs a
        // live binding.
        binding!!.nativeAdJC2.visibility = View.VISIBLE
        val ctx = context
        if (ctx == null || !isAdded) {
            Log.w("HomePageFragment", "Fragment detached, skip requesting overlay permission")
            return
        }

        // The positive button passes the fragment's context and the dialog on to requestOverlay,
        // which dismisses the dialog after launching settings.
        val dlg = AlertDialog.Builder(ctx)
            .setTitle("需要悬浮窗权限")
            .setMessage("请授予悬浮窗权限以显示快捷操作窗口")
            .setPositiveButton("去设置", { dialog: DialogInterface?, _: Int ->
                requestOverlay(ctx, dialog!!)
            })
            .setNegativeButton("取消", { d, _ -> d.dismiss() })
            .create()

        // Remove dialog dimming
        val window = dlg.window
        if (window != null) {
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            window.setDimAmount(0f)
        }

        // Optionally set a background to ensure dialog visibility
        val dialogWindow = dlg.window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.white)
        }

        // Let touches outside the dialog reach the window behind it
        dlg.setOnShowListener(DialogInterface.OnShowListener { v: DialogInterface? ->
            dlg.getWindow()
                ?.setFlags( // Allow touches to pass through
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
        })
        dlg.show()
    }

    /**
     * Chooses the most specific overlay settings screen the device can open, always under request
     * code 1001.
     */
    private fun requestOverlay(ctx: Context, dialog: DialogInterface) {
        var intent: Intent
        // With an Activity context, the package URI targets this app's own entry on the overlay
        // permission screen.
        if (ctx is Activity) {
            // 尝试直接跳转到当前应用的悬浮窗权限设置页
            intent =
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + ctx.getPackageName())
                )
        } else {
            // fallback：跳转到全局悬浮窗权限管理页
            intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        }
        // If no activity resolves the intent, general settings opens instead; onActivityResult
        // still re-checks the permission afterwards.
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            // 如果都不支持，尝试跳转到通用设置页
            intent = Intent(Settings.ACTION_SETTINGS)
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, 1001)
        dialog.dismiss()
    }

    private fun loadHistory() {
        // Returns quietly until onViewCreated has set historyPrefs, for example when
        // onHiddenChanged runs early.
        if (historyPrefs == null) {
            return
        }
        // Clears and refills the shared list, so deleted recordings disappear instead of
        // lingering.
        historyItems.clear()
        historyItems.addAll(HistoryAdapter.loadHistory(historyPrefs!!))
        adapter!!.notifyDataSetChanged()
        updateHistoryVisibility()
    }

    /**
     * Handles the slot load for the permission button. With no ad, or on failure, the guide panel
     * opens directly.
     */
    private class PermissionRewardListener(private val fragment: HomeDashboardFragment) : GarveRaListener<AdsResultSlot> {
        override fun onSuccess(adsResultSlot: AdsResultSlot?) {
            if (adsResultSlot == null || adsResultSlot.slotItems.isEmpty()) {
                fragment.showPermissionGuide()
                return
            }

            // Reset before the ad, so only a reward from this ad counts in
            // PermissionRewardAdListener.
            fragment.rewardGrantedForPermission = false
            val act = fragment.activity
            // A detached fragment gets neither the ad nor the guide.
            if (act == null || !fragment.isAdded) {
                Log.w("HomePageFragment", "Fragment detached before showing permission reward ad")
                return
            }
            ZszmAdNativeWrapper.getInstance().showAggregationLoadRewardVideoAd(
                act,
                adsResultSlot,
                PermissionRewardAdListener(fragment)
            )
        }

        override fun onFail(code: String?, msg: String?) {
            fragment.showPermissionGuide()
        }
    }

    private class PermissionRewardAdListener(private val fragment: HomeDashboardFragment) : OnAdResultListener {
        override fun onAdClose() {
            // AppState.permissionAdCloseCount is shared outside this fragment. A rewarded close
            // resets it and opens the guide. Otherwise the first unrewarded close makes it 1 and
            // shows a toast, and the second makes it 2, resets it, and opens the guide anyway.
            AppState.permissionAdCloseCount++
            if (fragment.rewardGrantedForPermission) {
                AppState.permissionAdCloseCount=0
                fragment.showPermissionGuide()
            } else if (AppState.permissionAdCloseCount == 2) {
                AppState.permissionAdCloseCount=0
                fragment.showPermissionGuide()
            } else {
                ZszmToastUtils.showToastCenter("开启失败，请重新尝试","DARK")
            }
        }

        /**
         * An error only raises a toast and leaves the close counter unchanged.
         */
        override fun onError(code: Int, msg: String?) {
            ZszmToastUtils.showToastCenter("开启失败，请重新尝试","DARK")
        }

        override fun onAdShow() = Unit

        override fun onAdLoadFinish(ads: AdsResultSlotItem?) = Unit

        override fun adsRewards() {
            fragment.rewardGrantedForPermission = true
        }
    }

    /**
     * Works only inside MainDashboardActivity; it clears AppState.guideDismissed and shows the
     * permission guide panel in the activity's own layout.
     */
    private fun showPermissionGuide() {
        val act = activity
        val ui = if (act is MainDashboardActivity) act else null
        if (!isAdded || ui == null) {
            Log.w("HomePageFragment", "Fragment is not active or Activity is not MainDashboardActivity")
            return
        }
        AppState.guideDismissed=false
        val activityBinding = ui.viewBind
        activityBinding.permissionGuidePanel.root.setVisibility(View.VISIBLE)
    }

    /**
     * Switches between the list and the empty-state view by whether historyItems is empty; it
     * needs a live binding.
     */
    fun updateHistoryVisibility() {
        if (historyItems.isEmpty()) {
            binding!!.historyList.visibility = View.GONE
            binding!!.emptyHistory.root.visibility = View.VISIBLE
        } else {
            binding!!.historyList.visibility = View.VISIBLE
            binding!!.emptyHistory.root.visibility = View.GONE
        }
    }
}
