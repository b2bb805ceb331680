/*
 * Wires the rows of the profile screen. Four rows open plain activities, one checks for an update
 * through WSUtils.checkVersion, and one deletes app data folders and then shows the size from
 * FilePathUtils.getCacheSize in that row's subView. onResume reloads the native ad and the size
 * each time the tab returns. The binding exists only between onCreateView and onDestroyView, so
 * callbacks that arrive late guard against a null binding or a missing context.
 */
package com.auto.clicker.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.auto.clicker.AboutUsActivity
import com.auto.clicker.FeedbackActivity
import com.auto.clicker.PrivacyPolicyActivity
import com.auto.clicker.UserAgreementActivity
import com.auto.clicker.das.AdConfigHelper
import com.auto.clicker.databinding.FragmentProfileBinding
import com.auto.clicker.views.AppDialogs
import com.blankj.utilcode.util.FileUtils
import com.freeclick.yangfan.R
import com.weltetra.wslib.FilePathUtils
import com.weltetra.wslib.WSUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The mine tab (fragment_profile): its menu rows and the native ad. */
class ProfileFragment : Fragment() {
    private var binding: FragmentProfileBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = binding!!
        vb.menuAboutUs.setOnClickListener { open(AboutUsActivity::class.java) }
        vb.menuCheckUpdate.setOnClickListener { checkUpdate() }
        vb.menuClearCache.setOnClickListener { clearCache() }
        vb.menuFeedback.setOnClickListener { open(FeedbackActivity::class.java) }
        vb.menuPrivacyPolicy.setOnClickListener { open(PrivacyPolicyActivity::class.java) }
        vb.menuUserAgreement.setOnClickListener { open(UserAgreementActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { AdConfigHelper.loadNativeAd(requireActivity(), it.nativeAdJC, false) }
        showCacheSize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }

    /** Asks the server for the current version; a newer one leads to the app market. */
    private fun checkUpdate() {
        // The reply may come after the fragment has left its activity. In that case the context
        // check drops it, instead of calling requireContext, which would throw.
        WSUtils.checkVersion { isUpdate, version, isForceUpdate ->
            val ctx = context ?: return@checkVersion
            // A forced update shows a notice that cannot be cancelled, so the only way out is OK,
            // which dismisses it and opens the market. A normal update notice can be cancelled. No
            // update just confirms the current version.
            when {
                !isUpdate -> AppDialogs.showNotice(ctx, getString(R.string.update_latest))
                isForceUpdate -> AppDialogs.showNotice(ctx, getString(R.string.update_found_force, version)) { WSUtils.openMarket() }
                    .setCancelable(false)
                else -> AppDialogs.showNotice(ctx, getString(R.string.update_found, version)) { WSUtils.openMarket() }
            }
        }
    }

    private fun showCacheSize() {
        binding?.menuClearCache?.subView?.text = FilePathUtils.getCacheSize()
    }

    /** Empties every folder that FilePathUtils counts in the cache size, then shows the new size. */
    private fun clearCache() {
        val ctx = requireContext()
        // showLoading2 cannot be cancelled and does not listen for HideLoadingEvent, so the
        // dismiss below is the only thing that closes it.
        val loading = AppDialogs.showLoading2(ctx, getString(R.string.cache_clearing))
        // Bound to the view's lifecycle. ctx is captured before launch, so the deletion itself
        // does not call back into the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            // Deletion runs on the IO dispatcher. The code after withContext resumes on the main
            // thread, where it can touch the dialog and the views.
            withContext(Dispatchers.IO) {
                val folders = mutableListOf(ctx.cacheDir, ctx.filesDir, File(FilePathUtils.getDataPath()))
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    // The parent of externalCacheDir is the app's own folder on external storage,
                    // so both its cache and its files get emptied.
                    ctx.externalCacheDir?.parentFile?.let { folders.add(it) }
                    folders.add(File(FilePathUtils.getDirPath()))
                }
                // deleteAllInDir removes each folder's contents but keeps the folder itself.
                folders.forEach { FileUtils.deleteAllInDir(it) }
            }
            loading.dismiss()
            // The size is recomputed after deleting, so the row shows what remains.
            showCacheSize()
            AppDialogs.showNotice(ctx, getString(R.string.cache_cleared))
        }
    }
}
