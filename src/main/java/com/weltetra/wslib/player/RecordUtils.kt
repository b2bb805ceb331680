/*
 * Records microphone audio into an AAC file through a lazily built MediaRecorder and reports
 * (status, elapsed seconds, path) to one listener. start() stores the listener and path, then
 * configures, prepares and starts the recorder. When a max is given, start() also runs a
 * one-second RxJava tick on the main thread that reports PROGRESS and finishes with release()
 * followed by END. release() disposes the tick, stops and frees the recorder, and returns the
 * path. cancel() does the same and reports PAUSE, and the recorder's max-duration and max-filesize
 * info events also go through cancel().
 */
package com.weltetra.wslib.player

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import com.weltetra.wslib.net.Logs

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RecordUtils(val context: Context) {

    private var recorder: MediaRecorder? = null

    /**
     * Output file of the latest start(); it is kept after release so that release() and cancel()
     * can still return or report it.
     */
    private var path = ""

    private var disposable: Disposable? = null

    private var recorderListener: ((status: Int, time: Long, path: String?) -> Unit)? = null

    /**
     * Seconds counted by the tick; this is reset only when start() is given a max.
     */
    private var time: Long = 0

    fun cancel() {
        release()
        // PAUSE is sent after the recorder has been released, so the file is already closed when
        // the listener sees it.
        recorderListener?.invoke(PAUSE, time, path)
    }

    fun start(
        path: String? = null,
        max: Int = -1,
        recorderListener: (status: Int, time: Long, path: String?) -> Unit
    ) {
        this.recorderListener = recorderListener
        // The default is the cache directory plus record_<millis>.m4a; a null cache directory
        // leaves only the separator in front of the name.
        this.path = path ?: ("${(Utils.getApp().cacheDir?.absolutePath ?: "")}${File.separator}" + "record_${System.currentTimeMillis()}" + ".m4a")
        try {
            if (max != -1) {
                // max is in seconds and setMaxDuration takes milliseconds, so a max of 60 gives
                // 60000.
                recorder().setMaxDuration(max * 1000)
            }
            // The output file is set after recorder() has configured the format, and before
            // prepare(), as MediaRecorder's state order requires.
            recorder().setOutputFile(this.path)
            recorder().prepare()
            recorder().start()
            if (max != -1) {
                interval(max)
            }
            recorderListener.invoke(START, 0, path)
        } catch (e: Exception) {
            // The failed recorder is dropped so that the next start() builds and configures a
            // fresh one.
            recorder?.release()
            recorder = null
            recorderListener.invoke(ERROR, 0, null)
            Logs.w("RecordUtils", "start $e ${this.path}")
        }
    }

    /**
     * With no recorder there is nothing to stop. A failing stop() (right after start) is only
     * logged; the recorder is still released and the fields cleared.
     */
    fun release(): String? {
        try {
            disposable?.dispose()
            // The error listener is detached before stop(), so it no longer reaches
            // recorderListener during teardown.
            recorder?.setOnErrorListener(null)
            recorder?.stop()
        } catch (e: Exception) {
            Logs.w("RecordUtils", "cancel $e")
        } finally {
            recorder?.release()
        }
        recorder = null
        return this.path
    }

    private fun recorder(): MediaRecorder {
        if (this.recorder == null) {
            // Android S and later use the Context constructor. Source, format and encoder are then
            // set in the order MediaRecorder requires.
            this.recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            }else {
                MediaRecorder()
            }
            this.recorder?.setOnErrorListener { _, what, _ ->
                recorderListener?.invoke(ERROR, 0, null)
                Logs.w("RecordUtils", "what$what")
            }
            this.recorder?.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    // A recorder limit ends in PAUSE; cancel() disposes the tick, so no END
                    // follows from the interval.
                    cancel()
                }
                Logs.i("RecordUtils", "info what$what")
            }
            this.recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            this.recorder?.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            this.recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        return this.recorder!!
    }

    // Ticks once a second for the given number of seconds, reporting the elapsed time
    private fun interval(seconds: Int) {
        // take(max) emits max ticks. With max 5, the listener gets PROGRESS with 1..5 and then,
        // the recording stopped, END.
        time = 0
        // Both the initial delay and the period are one second, so the first PROGRESS arrives one
        // second after start.
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(seconds.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    time += 1
                    recorderListener?.invoke(PROGRESS, time, null)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    // The recorder is stopped first, so the file is complete when END goes out.
                    release()
                    recorderListener?.invoke(END, time, null)
                }

            })
    }

    companion object {
        const val START = 3
        const val PAUSE = 2
        const val END = 1
        const val PROGRESS = 0
        const val ERROR = -1
    }
}
