package com.auto.clicker

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivityPrivacyPolicyBinding
import com.freeclick.yangfan.R

/**
 * Shows the privacy policy (a string resource set in the layout); its mention of the privacy
 * centre opens that screen.
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        val text = SpannableString(binding.tvContent.text)
        val link = getString(R.string.privacy_center_title)
        val start = text.indexOf(link)
        if (start >= 0) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@PrivacyPolicyActivity, PrivacyCenterActivity::class.java))
                }
            }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvContent.text = text
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
