/*
 * Records audio into a cache-dir m4a once RECORD_AUDIO is granted. Recorder status callbacks drive
 * the UI: a timer text, a blinking dot and a start/stop icon. The button toggles on isStart: it
 * either requests permission and starts recording, or cancels recording and ends the screen.
 * recordEnd returns the file path as the "output" result, copies the file to the public Downloads
 * folder and asks the media scanner to index the copy. isSave decides whether onDestroy deletes
 * the cache file.
 */
package com.weltetra.wslib.ui

import app.functional.DispatchThunk
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.FileUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.camera.camera2.internal.compat.workaround.SharedCallback
import androidx.core.view.isVisible
import com.weltetra.wslib.DispatchFunction3
import com.weltetra.wslib.PermissionTools
import com.weltetra.wslib.R
import com.weltetra.wslib.databinding.ActRecordAudioBinding
import com.weltetra.wslib.minSecSpan
import com.weltetra.wslib.net.Logs
import com.weltetra.wslib.player.RecordUtils
import com.weltetra.wslib.toast
import com.hjq.permissions.permission.PermissionLists
import java.io.File

class RecordAudioAct : BaseActivity<ActRecordAudioBinding>() {

    private var outputFile: File? = null
    private var isStart = false
    private var isSave = false
    /**
     * Created on first use, which happens at the latest in onDestroy, since release reads it.
     */
    private val recordUtils by lazy(DispatchThunk(5, this) as () -> RecordUtils)

    companion object {
        @JvmStatic
        fun createRecordUtils(act: RecordAudioAct): RecordUtils = RecordUtils(act)

        /** The RECORD_AUDIO request's result (SharedCallback's onResult): records when granted. */
        @JvmStatic
        fun onPermissionResult(act: RecordAudioAct, grantedList: List<*>, deniedList: List<*>) {
            with(act) {
                if (grantedList.isNotEmpty()) {
                    // The millisecond timestamp gives each recording its own name, for example
                    // record_123.m4a.
                    outputFile = File(cacheDir, "record_${System.currentTimeMillis()}.m4a")
                    recordUtils.start(outputFile?.path, max = 120, DispatchFunction3(1, this) as (Int, Long, String?) -> Unit)
                } else {
                    "未正确授予录音权限~".toast()
                }
            }
        }

        @JvmStatic
        fun handleRecordStatus(act: RecordAudioAct, state: Int, duration: Long?, path: String?): Any {
            with(act) {
                when (state) {
                    // recording started
                    RecordUtils.START -> {
                        isStart = true
                        isSave = false
                        viewBind.time.text = "00:00"
                        viewBind.start.setImageResource(R.drawable.ic_aud_stop)
                        viewBind.point.visibility = View.VISIBLE
                    }
                    // progress tick
                    RecordUtils.PROGRESS -> {
                        // Flipping visibility on every tick makes the dot blink; a null duration
                        // shows 00:00.
                        viewBind.point.isVisible = !viewBind.point.isVisible
                        viewBind.time.text = (duration?.minSecSpan() ?: "00:00")
                    }
                    // recording error
                    RecordUtils.ERROR -> {
                        // isSave stays false, as it was set at START, so onDestroy deletes the
                        // failed recording.
                        isStart = false
                        viewBind.time.text = "录制出错！"
                        viewBind.point.visibility = View.GONE
                        viewBind.start.setImageResource(R.drawable.ic_aud_start)
                    }
                    // recording finished
                    RecordUtils.END -> {
                        viewBind.point.visibility = View.GONE
                        viewBind.start.setImageResource(R.drawable.ic_aud_start)
                        // isSave is set before recordEnd so that the finished activity keeps the
                        // file instead of deleting it in onDestroy.
                        isSave = true
                        isStart = false
                        recordEnd()
                    }
                    // recording stopped
                    RecordUtils.PAUSE -> {
                        // Only the UI changes; isStart and isSave keep their values.
                        viewBind.point.visibility = View.GONE
                        viewBind.start.setImageResource(R.drawable.ic_aud_start)
                    }
                }
            }
            return Unit
        }
    }

    private fun onRecordClick(view: View) {
        if (!isStart) {
            val request = PermissionTools.get(this)
            request.permission(PermissionLists.getRecordAudioPermission())
            request.request(SharedCallback(0, this))
        } else {
            viewBind.start.setImageResource(R.drawable.ic_aud_start)
            isSave = true
            // Stopping by hand ends the screen right away, without waiting for the recorder's END
            // status, and keeps the file.
            recordUtils.cancel()
            recordEnd()
        }
    }

    override fun initData() {
        super.initData()
        viewBind.start.setOnClickListener(this::onRecordClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        recordUtils.release() //释放录音对像
        // Only a recording that has not been saved is removed; when no recording was started,
        // outputFile is null and nothing happens.
        if (!isSave) {
            outputFile?.let { f -> f.delete() }
        }
    }

    private fun recordEnd() {
        val intent = Intent()
        intent.putExtra("output", outputFile?.path)
        // The result is set before finish, so the caller receives the path even when the copy
        // below fails.
        setResult(Activity.RESULT_OK, intent)
        Logs.i(this, "path:${outputFile?.path}")
        outputFile?.let { f ->
            if (f.exists()) {
                // public downloads directory, empty when external storage is not mounted
                val dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: "")
                } else {
                    ""
                }
                val path = f.path
                // Takes the text after the last separator, so a path ending in
                // cache/record_123.m4a gives record_123.m4a; a path without a separator is used
                // whole.
                val name = if (StringUtils.isSpace(path)) {
                    ""
                } else {
                    val lastIndex = path.lastIndexOf(File.separator)
                    if (lastIndex == -1) path else path.substring(lastIndex + 1)
                }
                val newFile = File(dir, name)
                val copied = if (f.isDirectory) FileUtils.copy(f, newFile) else FileUtils.copy(f, newFile)
                if (copied && newFile.exists()) {
                    //通知文件管理器
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.parse("file://${newFile.absolutePath}")
                    Utils.getApp().sendBroadcast(intent)
                }
            }
        }
        finish()
    }

}
