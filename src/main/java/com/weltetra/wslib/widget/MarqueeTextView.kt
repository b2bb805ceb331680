/*
 * A single-line text view whose text scrolls as a marquee that repeats forever. It reports itself
 * focused, so scrolling runs without real focus, and setMarquee switches that reported focus off
 * or on.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr) {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    private var mEnableFocus = true

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isFocusable = true
        // -1 makes the marquee repeat without limit.
        marqueeRepeatLimit = -1
        isFocusableInTouchMode = true
    }

    /**
     * A TextView only runs its marquee while focused, so returning true keeps it scrolling;
     * setMarquee(false) stops it.
     */
    override fun isFocused(): Boolean {
        return mEnableFocus
    }

    fun setMarquee(isMarquee: Boolean) {
        mEnableFocus = isMarquee
    }
}
