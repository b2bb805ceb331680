/*
 * Shows the installed version name and closes on the back button.
 */
package com.auto.clicker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivityAboutUsBinding
import com.blankj.utilcode.util.AppUtils
import com.freeclick.yangfan.R

/** About us: the app's name, its version and how to contact us. */
class AboutUsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // The version name from AppUtils is filled into the about_version format string.
        binding.versionText.text = getString(R.string.about_version, AppUtils.getAppVersionName())
    }
}
