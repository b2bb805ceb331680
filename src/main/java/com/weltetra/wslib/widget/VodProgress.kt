/*
 * Shows playback position on a 0–100 bar with a seek bar laid over it for dragging. While the user
 * drags, the plain bar is hidden, a time label shows position over total, and the listener gets
 * fractions from 0 to 1. The player calls max(Long) first and then progress(Long), which scales
 * the position onto the 0–100 range that both bars share. When touching stops, what = 1 is posted
 * to hideHandler one second later, and a new touch clears any pending message first.
 */
package com.weltetra.wslib.widget

import app.functional.DispatchThunk
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.weltetra.wslib.databinding.ViewVodProgressBinding
import com.weltetra.wslib.minSecSpan

/**
 * 进度条
 */
class VodProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        // Hides the seek bar again once touching has stopped
        @JvmStatic
        fun createHandler(view: VodProgress) =
            object : Handler(Looper.getMainLooper()) {
                // Runs on the main looper, so the view changes happen on the UI thread. Only what
                // = 1 is acted on, and any other code does nothing.
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1 -> {
                            view.viewBind.seekBar.animate().alpha(0f).start()
                            view.viewBind.progress.visibility = View.VISIBLE
                            view.viewBind.time.visibility = View.GONE
                            // Pairs with the onTouched(true) sent from onStartTrackingTouch, so
                            // the listener always sees the touch end after the fade.
                            view._onSeekBarChangeListener?.onTouched(false)
                        }
                    }
                }
            }
    }

    private var _onSeekBarChangeListener: OnSeekBarChangeListener? = null

    /**
     * Created on first use, from either tracking callback.
     */
    private val hideHandler by lazy(DispatchThunk(9, this) as () -> Handler)

    /**
     * Total length, divided by 1000 before formatting. While it is 0, progress(Long) ignores input
     * and no time text is written.
     */
    private var _max: Long = 0

    private lateinit var viewBind: ViewVodProgressBinding

    fun indeterminate(isIndeterminate: Boolean) {
        viewBind.progress.isIndeterminate = isIndeterminate
    }

    init {
        viewBind = ViewVodProgressBinding.inflate(LayoutInflater.from(context))
        addView(viewBind.root)
        // Built in code (no attributes): no inflater will call onFinishInflate, so it runs here.
        if (attrs == null) onFinishInflate()
    }

    fun max(max: Long) {
        _max = max
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The plain bar uses a 0..100 scale, the same one progress(Int) writes to both bars and
        // the one onProgressChanged divides by 100.
        viewBind.progress.max = 100
        viewBind.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            private var _isTouch = false
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Calls to progress() from code also fire this callback, but they are ignored
                // because _isTouch is false outside a drag.
                if (_isTouch) {
                    viewBind.progress.progress = progress
                    if (_max > 0)
                        // For example, progress 50 with _max 120000 gives (0.5 * 120000 / 1000) =
                        // 60 before the slash and 120 after it, each passed to minSecSpan.
                        time(
                            "${(progress / 100f * _max / 1000).toLong().minSecSpan()}/" +
                                    "${(_max / 1000).minSecSpan()}"
                        )
                    // A progress of 50 is reported as 0.5.
                    _onSeekBarChangeListener?.onProgressChanged(progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (seekBar?.alpha != 1f)
                    seekBar?.animate()?.alpha(1f)?.start()
                viewBind.progress.visibility = GONE
                viewBind.time.visibility = VISIBLE
                // Cancels a fade queued by an earlier release, so the bar does not vanish in the
                // middle of a drag.
                hideHandler.removeCallbacksAndMessages(null)
                _isTouch = true
                _onSeekBarChangeListener?.onTouched(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // _isTouch is cleared at once, but the visual reset waits one second for the
                // handler.
                hideHandler.sendEmptyMessageDelayed(1, 1000)
                _isTouch = false
            }
        })
    }

    /**
     * 本次进度条
     */
    fun progress(progress: Int) {
        viewBind.progress.progress = progress
        viewBind.seekBar.progress = progress
    }

    fun setOnSeekBarChangeListener(seekBarChangeListener: OnSeekBarChangeListener) {
        _onSeekBarChangeListener = seekBarChangeListener
    }

    /**
     * 时间显示,播放进度
     */
    fun time(timeStr: String) {
        viewBind.time.text = timeStr
    }

    /**
     * For example, 30000 of a _max of 120000 gives 0.25 * 100 = 25, which goes to both bars.
     */
    fun progress(progress: Long) {
        if (_max > 0)
            progress(((progress.toFloat() / _max) * 100).toInt())
    }

    /**
     * SeekBar移动事件
     */
    interface OnSeekBarChangeListener {
        /**
         * 滚动监听
         * @param progress 0 - 1
         */
        fun onProgressChanged(progress: Float)

        /**
         * 按下状态
         */
        fun onTouched(isTouch: Boolean)
    }
}
