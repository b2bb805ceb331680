package com.auto.clicker

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivityPermissionRequest2Binding

/**
 * The accessibility permission popup (activity_permission_request2). "Open" goes to the system's
 * accessibility settings; coming back with the service still off shows the settings prompt, which
 * can go there again or give up. Once the app's service is on, the popup closes.
 */
class PermissionRequestActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPermissionRequest2Binding
    private var sentToSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionRequest2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeIcon.setOnClickListener { finish() }
        binding.cancelButton.setOnClickListener { finish() }
        binding.openPermissionButton.setOnClickListener { openSettings() }
        binding.confirmButton.setOnClickListener { openSettings() }
    }

    override fun onResume() {
        super.onResume()
        if (!sentToSettings) return
        if (isServiceEnabled()) {
            finish()
            return
        }
        binding.popupContainer.visibility = View.GONE
        binding.settingsPromptContainer.visibility = View.VISIBLE
        binding.topHint.visibility = View.VISIBLE
    }

    private fun openSettings() {
        sentToSettings = true
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }

    private fun isServiceEnabled(): Boolean {
        val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .any { it.resolveInfo?.serviceInfo?.packageName == packageName }
    }
}
