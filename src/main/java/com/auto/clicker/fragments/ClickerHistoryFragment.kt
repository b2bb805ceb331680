/*
 * Lists the saved click recordings read from the "click_history" preferences, filters them by the
 * all and recent tabs, opens CoordinateEditorActivity for a tapped entry, and starts
 * FloatingWindowService for a new one. onViewCreated builds one HistoryAdapter over historyItems
 * and never replaces it. refreshHistory later refills that same list and notifies the adapter. The
 * list reloads on tab changes, on every resume and when the fragment is shown again, so entries
 * saved while another screen was on top appear on return. All view access goes through binding,
 * which is null between onDestroyView and the next onCreateView.
 */
package com.auto.clicker.fragments

import app.functional.DispatchAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.history.HistoryAdapter
import com.auto.clicker.CoordinateEditorActivity
import com.auto.clicker.FloatingWindowService
import com.auto.clicker.das.AdConfigHelper
import com.auto.clicker.databinding.FragmentClickerHistoryBinding
import data.HistoryItem

/**
 * The clicker tab: the saved history under the tabs "all" and "recent" (the five newest, newest
 * first), and a create button that starts the floating window.
 */
class ClickerHistoryFragment : Fragment() {
    private var binding: FragmentClickerHistoryBinding? = null
    /**
     * Shared by reference with the adapter, so it is only changed in place (clear and addAll) and
     * never reassigned.
     */
    private val historyItems = ArrayList<HistoryItem>()
    private var adapter: HistoryAdapter? = null
    /**
     * Holds the chosen tab, so refreshes triggered by resume or by showing the fragment again keep
     * the same filter.
     */
    private var recentOnly = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClickerHistoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = binding!!
        adapter = HistoryAdapter(requireContext(), historyItems) {
            // The value from the adapter's click callback travels as the "recordingId" extra.
            startActivity(Intent(requireContext(), CoordinateEditorActivity::class.java).putExtra("recordingId", it))
        }
        adapter!!.onDelete = DispatchAction(2, this)
        vb.historyList.adapter = adapter
        vb.tabAll.setOnClickListener { showTab(false) }
        vb.tabRecent.setOnClickListener { showTab(true) }
        vb.createBtn.setOnClickListener { createNew() }
        // Selects the all tab and does the first load of the list.
        showTab(false)
    }

    override fun onResume() {
        super.onResume()
        refreshHistory()
        binding?.let { AdConfigHelper.loadNativeAd(requireActivity(), it.nativeAdJC, false) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment does not call onResume, so the list is reloaded here as well.
        if (!hidden) refreshHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showTab(recent: Boolean) {
        recentOnly = recent
        binding?.tabAll?.isSelected = !recent
        binding?.tabRecent?.isSelected = recent
        refreshHistory()
    }

    /** Reloads the list from the "click_history" preferences and shows it or the empty state. */
    fun refreshHistory() {
        // Returns without effect while there is no view, for example when the fragment is shown
        // again after onDestroyView.
        val vb = binding ?: return
        val prefs = requireContext().getSharedPreferences("click_history", Context.MODE_PRIVATE)
        val saved = HistoryAdapter.loadHistory(prefs)
        historyItems.clear()
        historyItems.addAll(saved)
        // The filter is handed to the adapter before notifyDataSetChanged, so the redraw already
        // uses the current tab.
        adapter?.recentOnly = recentOnly
        adapter?.notifyDataSetChanged()
        vb.historyList.visibility = if (historyItems.isEmpty()) View.GONE else View.VISIBLE
        // Exactly one of the list and the empty state is visible: no saved items shows the empty
        // state, any item shows the list.
        vb.emptyHistory.root.visibility = if (historyItems.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun createNew() {
        val ctx = requireContext()
        if (Settings.canDrawOverlays(ctx)) {
            ctx.startService(Intent(ctx, FloatingWindowService::class.java))
            Toast.makeText(ctx, "悬浮窗已启动", Toast.LENGTH_SHORT).show()
        } else {
            // Without the overlay permission nothing is started. The "package:" URI opens this
            // app's own permission page, and the user has to tap create again after granting it.
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ctx.packageName)))
        }
    }
}
