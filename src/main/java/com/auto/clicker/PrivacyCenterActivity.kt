package com.auto.clicker

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivityPrivacyCenterBinding

/** The privacy centre: opens the list of collected information and the list of shared SDKs. */
class PrivacyCenterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.selfInformation.setOnClickListener {
            startActivity(Intent(this, InformationCollectActivity::class.java))
        }
        binding.sdkSharedList.setOnClickListener {
            startActivity(Intent(this, SdkSharedActivity::class.java))
        }
    }
}
