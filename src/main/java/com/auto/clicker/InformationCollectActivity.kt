/*
 * A fixed screen: it inflates its layout and closes on the back button.
 */
package com.auto.clicker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivityInformationCollectBinding

/** Shows the personal information the app collects; the text is a string resource set in the layout. */
class InformationCollectActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInformationCollectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInformationCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
    }
}
