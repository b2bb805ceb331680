/*
 * A ConstraintLayout whose children tagged "drag" can be moved with a ViewDragHelper. They are
 * kept at least dp16 from the edges and, on release, slide to whichever side edge is nearer their
 * centre. The helper's clamp callbacks record the last position in dragOriLeft and dragOriTop, and
 * onLayout reuses them so the snapped place survives later layout passes. While such a child is
 * touched, parents are asked not to intercept. Touches on empty space go to the listener given to
 * setOnClickListener.
 */
package com.weltetra.wslib.widget

import app.functional.DispatchThunk
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

class DragLayout : ConstraintLayout {

    /**
     * Last clamped left and top of the dragged child, written by the helper callbacks and read by
     * onLayout and onViewReleased.
     */
    internal var dragOriLeft = 0;
    internal var dragOriTop = 0;
    private var clickListener: OnClickListener? = null
    var touchStateListener: ((Int, Boolean) -> Unit)? = null

    internal var dp16 = SizeUtils.dp2px(16.0f)
    val DRAG = "drag";
    internal val viewDragHelper: ViewDragHelper by lazy(DispatchThunk(7, this) as () -> ViewDragHelper)

    internal fun disallowInterceptTouchEvent(isDisallow: Boolean) {
        if (parent.parent != null) {
            parent.requestDisallowInterceptTouchEvent(isDisallow);
            parent.parent.requestDisallowInterceptTouchEvent(isDisallow);
        }
    }

    override fun computeScroll() {
        // Advances a settle started by settleCapturedViewAt one frame at a time, posting another
        // frame until the helper reports it has finished.
        if (viewDragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val shouldInterceptTouchEvent = viewDragHelper.shouldInterceptTouchEvent(ev)

        // Looks up the topmost child under the touch point; a null result means empty space, which
        // below counts as a click on this layout when the helper is not intercepting.
        val topChild = viewDragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt())
        touchStateListener?.invoke(ev.action, topChild?.tag == DRAG);
        disallowInterceptTouchEvent(topChild?.tag == DRAG);

        if (!shouldInterceptTouchEvent && viewDragHelper.findTopChildUnder(
                ev.x.toInt(),
                ev.y.toInt()
            ) == null
        ) {
            clickListener?.onClick(this)
        }
        return shouldInterceptTouchEvent
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After constraint layout, a dragged child goes back to its recorded top and snaps to a
        // side by comparing its centre with the layout's. E.g. width 1000, child width 100,
        // dragOriLeft 500: 50 + 500 > 500, so left = 900 - dp16. While both values are 0 no drag
        // has happened, and the constraint positions stand.
        if (dragOriTop != 0 || dragOriLeft != 0) {
            (0 until childCount).forEach {
                val childAt = getChildAt(it)
                if (childAt.tag == DRAG) {
                    val l = if ((childAt.width / 2) + dragOriLeft > (width / 2)) {
                        width - dp16 - childAt.width
                    } else {
                        dp16
                    }
                    childAt.layout(
                        l, dragOriTop,
                        l + (childAt.width),
                        dragOriTop + (childAt.height)
                    )
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        val child = viewDragHelper.findTopChildUnder(event.x.toInt(), event.y.toInt())

        touchStateListener?.invoke(event.action, child?.tag == DRAG);
        // Consuming the event only over a drag child keeps the gesture flowing to the helper;
        // elsewhere it falls through to other handlers.
        return child?.tag == DRAG;
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Stored rather than passed to the superclass, so it is invoked from
        // onInterceptTouchEvent, not by View's own click handling.
        this.clickListener = l
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    companion object {
        @JvmStatic
        fun createViewDragHelper(layout: DragLayout): ViewDragHelper = with(layout) {
            ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
                override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                    if (child.tag == DRAG) {
                        //拖动的view 移动最大距离
                        dragOriLeft = when {
                            // E.g. width 1000, child width 100, dp16 40: left -20 becomes 40, left
                            // 900 becomes 860, and left 500 stays.
                            left < layout.dp16 -> {
                                layout.dp16
                            }
                            left > width - layout.dp16 - child.width -> {
                                width - layout.dp16 - child.width
                            }
                            else -> {
                                left
                            }
                        }
                        return dragOriLeft
                    }
                    return left
                }

                override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                    if (child.tag == DRAG) {
                        dragOriTop = when {
                            // The top bound adds BarUtils.getStatusBarHeight() to the dp16 margin.
                            top < layout.dp16 + BarUtils.getStatusBarHeight() -> {
                                layout.dp16 + BarUtils.getStatusBarHeight()
                            }
                            top > height - layout.dp16 - child.height -> {
                                height - layout.dp16 - child.height
                            }
                            else -> {
                                top
                            }
                        }
                        return dragOriTop
                    }
                    return top
                }

                // Nonzero ranges let the helper claim drags that start on children which consume
                // touches themselves.
                override fun getViewHorizontalDragRange(child: View): Int {
                    //拖动的view 移动最大距离
                    return (width - child.width)
                }

                override fun getViewVerticalDragRange(child: View): Int {
                    //拖动的view 移动最大距离
                    return (height - child.height)
                }


                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    super.onViewReleased(releasedChild, xvel, yvel)
                    if (releasedChild.tag == DRAG) {

                        val l = if ((releasedChild.width / 2) + dragOriLeft > (width / 2)) {
                            width - layout.dp16 - releasedChild.width
                        } else {
                            layout.dp16
                        }
                        // Settles at the side chosen by the same centre rule as onLayout and at
                        // the last clamped top; computeScroll carries the animation on.
                        viewDragHelper.settleCapturedViewAt(l, dragOriTop)
                        postInvalidateOnAnimation()
                        //不需要在这里消费掉事件
                        disallowInterceptTouchEvent(false);
                    }
                }

                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    //child为触摸的view
                    val isDragChild = child.tag == DRAG

                    // Asking ancestors not to intercept as soon as a drag child is captured stops
                    // scrolling parents from taking over the gesture.
                    disallowInterceptTouchEvent(isDragChild);
                    //如果触摸的pointer是拖动的view，则捕获
                    return isDragChild
                }
            })
        }
    }
}
