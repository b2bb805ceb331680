package com.auto.clicker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivitySdkSharedBinding

/** Shows the third-party SDKs that information is shared with; the text is a string resource set in the layout. */
class SdkSharedActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySdkSharedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySdkSharedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
    }
}
