/*
 * Plays a bundled video and ties the player to the activity's lifecycle: it pauses in onPause,
 * resumes in onResume, and is released before the activity is destroyed.
 */
package com.auto.clicker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auto.clicker.databinding.ActivityTutorialInstructionsBinding
import com.freeclick.yangfan.R

/** The function guide: plays the tutorial video (res/raw/tutorial) in the GSY video player. */
class FunctionGuideActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTutorialInstructionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val player = binding.videoPlayer
        player.setUp("android.resource://$packageName/${R.raw.tutorial}", true, getString(R.string.guide_title))
        player.backButton.setOnClickListener { finish() }
        player.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        binding.videoPlayer.release()
        super.onDestroy()
    }
}
