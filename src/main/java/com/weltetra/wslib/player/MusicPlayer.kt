/*
 * Plays a file path, URL string or asset descriptor through one lazily created MediaPlayer and
 * reports (state, progress, duration) to a single listener using the PREPARED, END, PLAYING and
 * ERROR codes. play() stops any current playback, resets the player, stores the new listener, sets
 * the data source and prepares asynchronously. The prepared callback starts playback and begins a
 * main-thread message loop that reports PLAYING once a second while the player is playing.
 * Completion, error and release all drop the player and clear the listener, so the next play()
 * gets a fresh MediaPlayer from player(). Companion functions route to one shared instance, and
 * audioDuration measures a file with a separate player.
 */
package com.weltetra.wslib.player

import app.functional.DispatchThunk
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.weltetra.wslib.net.Logs

import java.io.File

class MusicPlayer {

    /**
     * Created on demand by player() and set to null after release, completion or error, so each
     * later play() builds a new instance and attaches the listeners again.
     */
    var player: MediaPlayer? = null

    /**
     * Only pause() sets this; resume(), release() and the error listener clear it, and play()
     * leaves it alone.
     */
    var isPause = false

    /**
     * Source that is currently loaded; play() with an equal value while playing stops playback
     * instead of restarting it.
     */
    var playUrl: Any? = null

    /**
     * Non-PLAYING reports send duration 1, so progress divided by duration is always defined; for
     * example, END after completion sends (END, 1, 1), a ratio of 1.
     */
    private var playerListener: ((state: Int, progress: Int, duration: Int) -> Unit)? = null

    // Reports the playback position once a second while the player is running
    private val handler by lazy(DispatchThunk(3, this) as () -> Handler)

    fun pause() {
        player?.pause()
        isPause = true
    }

    fun release() {
        Logs.i(this, "release" + this.player)
        isPause = false
        // The listener hears END before the player is stopped and before the listener is dropped.
        playerListener?.invoke(END, 0, 1)
        player?.stop()
        player?.release()
        player = null
        playUrl = null
        playerListener = null
    }

    fun path(path: String, playerListener: ((state: Int, progress: Int, duration: Int) -> Unit)? = null) {
        // A missing file reports ERROR to the given listener without touching current playback
        // or its listener.
        if (File(path).exists()) {
            play(path, playerListener = playerListener)
        } else {
            playerListener?.invoke(ERROR, 0, 1)
        }
    }

    fun play(
        url: Any?,
        isLoop: Boolean? = false,
        playerListener: ((state: Int, progress: Int, duration: Int) -> Unit)? = null
    ) {
        try {
            // Same source and still playing: the caller's listener gets END, playback stops and
            // playUrl clears, so two play() calls with the same url toggle playback off.
            if (playUrl?.equals(url) == true) {
                if (player?.isPlaying == true) {
                    playerListener?.invoke(END, 0, 1)
                    player?.stop()
                    playUrl = null
                    return
                }
            }
            if (player?.isPlaying == true) {
                player?.stop()
                // On a switch to another source, END goes to the previous listener, not the new
                // one.
                this@MusicPlayer.playerListener?.invoke(END, 0, 1)
            }
            // reset() returns an existing player to idle so that setDataSource can be called
            // again.
            player?.reset()
            this@MusicPlayer.playerListener = playerListener
            // A null url reports ERROR only after the player has been reset and the listener
            // replaced.
            url ?: run {
                playerListener?.invoke(ERROR, 0, 1)
                return
            }
            playUrl = url
            if (url is String) {
                player().setDataSource(url)
            }else if (url is AssetFileDescriptor) {
                player().setDataSource(url.fileDescriptor, url.startOffset, url.length)
            }
            playerListener?.invoke(PREPARED, 0, 1)
            player().prepareAsync()
            player().setOnCompletionListener {
                // Looping restarts the same player; otherwise the player is released and END is
                // sent with progress 1 of 1.
                if (isLoop == true) {
                    it.start()
                }else {
                    player?.release()
                    player = null
                    playUrl = null
                    this@MusicPlayer.playerListener?.invoke(END, 1, 1)
                    this@MusicPlayer.playerListener = null
                }
            }
        } catch (e: Exception) {
            // Any exception from setDataSource or prepareAsync releases the player and reports
            // ERROR to the caller's listener.
            Logs.w("MusicPlayer", "error $e")
            player?.release()
            player = null
            playerListener?.invoke(ERROR, 0, 1)
            this@MusicPlayer.playerListener = null
        }
    }

    /**
     * The callbacks read the fields at the time they fire, so they reach whichever listener play()
     * stored last.
     */
    private fun player(): MediaPlayer {
        if (player == null) {
            player = MediaPlayer()
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setOnErrorListener { _, _, _ ->
                player?.release()
                player = null
                isPause = false
                playerListener?.invoke(ERROR, 0, 1)
                playerListener = null
                // Returning false means MediaPlayer also invokes the completion listener; by then
                // the player and listener are already null.
                false
            }
            player?.setOnPreparedListener {
                player?.start()
                playerListener?.invoke(PREPARED, 0, 1)
                // Message 2 starts the reporting loop handled in createHandler.
                handler.sendEmptyMessageDelayed(2, 1000)
            }
        }
        return player!!
    }

    fun resume() {
        player?.start()
        isPause = false
    }

    fun playing(): Boolean {
        return player?.isPlaying == true
    }

    companion object {

        @JvmStatic
        fun createHandler(musicPlayer: MusicPlayer): Handler = with(musicPlayer) {
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == 2) {
                        playerListener?.invoke(PLAYING, player?.currentPosition ?: 0, player?.duration ?: 1)
                        if (player?.isPlaying == true) {
                            sendEmptyMessageDelayed(2, 1000)
                        }
                    }
                }
            }
        }

        const val PREPARED = 0

        const val END = 1

        const val PLAYING = 2

        const val ERROR = -1

        /**
         * Every companion call shares this single instance.
         */
        private val musicPlayer by lazy { MusicPlayer() }

        fun play(
            url: Any?,
            isLoop: Boolean? = false,
            playerListener: ((state: Int, progress: Int, duration: Int) -> Unit)? = null
        ) {
            musicPlayer.play(url, isLoop, playerListener)
        }

        fun path(path: String, playerListener: ((state: Int, progress: Int, duration: Int) -> Unit)? = null) {
            musicPlayer.path(path, playerListener)
        }

        fun release() {
            musicPlayer.release()
        }
        /**
         * Prepares synchronously on the calling thread and returns the duration in milliseconds,
         * or 0 on any failure; the player is released on both paths.
         */
        fun audioDuration(path: String): Int {
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(path)
                mediaPlayer.prepare()
                val duration = mediaPlayer.duration
                mediaPlayer.release()
                return duration
            }catch (e: Exception) {
                mediaPlayer.release()
                return 0
            }
        }
    }

}
