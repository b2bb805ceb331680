/*
 * Shows a numbered circular button as its own overlay window through the given WindowManager, with
 * a background chosen by OperationType. showAtCenter builds the window parameters and adds the
 * view, and must run first. params is lateinit, so touches, updatePosition, the getters and
 * setButtonClickable throw before that call. A touch that moves more than 10 px from its down
 * point drags the window and reports each new origin to onPositionChangedListener; a touch that
 * never crosses that threshold counts as a click.
 */
package com.auto.clicker.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.freeclick.yangfan.R

import app.overlay.OperationType

import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class OperationButton(
    context: Context,
    private val windowManager: WindowManager,
    number: Int,
    type: OperationType,
    suffix: String
) : FrameLayout(context) {

    /**
     * x and y here are the window's top-left offset, which the center getters read back.
     */
    private lateinit var params: WindowManager.LayoutParams
    /**
     * The offset from the window origin to the finger at ACTION_DOWN keeps the window from jumping
     * under the finger.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * When false, the listener returns false for every event, so the view's own touch handling
     * runs instead.
     */
    var draggable = true
    private var clickable = true
    private var touchDownRawX = 0
    private var touchDownRawY = 0
    private var dragging = false

    /**
     * 30 dp rounded to whole pixels; at density 2.75 that is 30 * 2.75 + 0.5 = 83 px.
     */
    private val buttonSize = (30 * context.resources.displayMetrics.density + 0.5f).toInt()

    var onPositionChangedListener: ((x: Int, y: Int) -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(buttonSize, buttonSize)
        val density = context.resources.displayMetrics.density

        setBackgroundResource(
            when (type) {
                OperationType.Single -> R.drawable.btn_single_circle
                OperationType.Double -> R.drawable.btn_double_circle
                OperationType.Long -> R.drawable.btn_single_circle
                OperationType.Swipe -> R.drawable.btn_single_circle
            }
        )

        val tv = TextView(context).apply {
            text = "$number$suffix"
            textSize = 12f
            setTextColor(Color.BLACK)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(tv)

        setOnTouchListener { _, event ->
            if (draggable.not()) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownRawX = event.rawX.toInt()
                    touchDownRawY = event.rawY.toInt()
                    // Example: a finger at rawX 500 with params.x 480 gives touchStartX 20; moving
                    // the finger to 600 yields dx 580, so the grab point stays the same.
                    touchStartX = event.rawX - params.x
                    touchStartY = event.rawY - params.y
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = (event.rawX - touchStartX).toInt()
                    val dy = (event.rawY - touchStartY).toInt()
                    // The threshold is measured from the down point, not the last move. Once
                    // crossed, dragging stays true until the next ACTION_DOWN.
                    if (!dragging && (abs(event.rawX - touchDownRawX) > 10 || abs(event.rawY - touchDownRawY) > 10)) {
                        dragging = true
                    }
                    if (dragging) {
                        updatePosition(dx, dy)
                        onPositionChangedListener?.invoke(dx, dy)
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (!dragging) {
                        // Only taps reach performClick, so a drag never fires the click listener.
                        performClick()
                    }
                    true
                }

                else -> false
            }
        }
    }

    fun showAtCenter(screenWidth: Int, screenHeight: Int) {
        params = WindowManager.LayoutParams(
            buttonSize,
            buttonSize,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // Centers the window: on a 1080 px wide screen with an 83 px button, x = 540 - 41 =
            // 499.
            x = screenWidth / 2 - buttonSize / 2
            y = screenHeight / 2 - buttonSize / 2
            gravity = Gravity.START or Gravity.TOP
        }
        windowManager.addView(this, params)
    }

    fun fadeOut() {
        if (isAttachedToWindow.not()) return
        // Cancelling and resetting alpha first makes repeated calls restart the 100 ms dip to 0.3
        // from full opacity instead of stacking.
        animate().cancel()
        alpha = 1f
        animate()
            .alpha(0.3f)
            .setDuration(100)
            .withEndAction {
                alpha = 1f
            }
            .start()
    }

    fun removeFromWindow() {
        if (isAttachedToWindow) {
            windowManager.removeView(this)
        }
    }

    fun updatePosition(x: Int, y: Int) {
        params.x = x
        params.y = y
        windowManager.updateViewLayout(this, params)
    }

    fun getButtonParams(): WindowManager.LayoutParams = params

    fun getView(): View = this

    fun getCenterX(): Int = params.x + buttonSize / 2

    fun getCenterY(): Int = params.y + buttonSize / 2

    fun setButtonClickable(clickable: Boolean) {
        this.clickable = clickable
        if (clickable) {
            // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again; setting it passes
            // touches through to whatever lies beneath.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
        } else {
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }
        // While detached, only the stored params change.
        if (isAttachedToWindow) {
            windowManager.updateViewLayout(this, params)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
