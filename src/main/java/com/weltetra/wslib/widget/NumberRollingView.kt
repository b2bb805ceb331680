/*
 * Shows a number as text and can roll it from an old value to a new one. The roll counts one step
 * every 10 ms on the main thread and ends on the new value. setContent cancels any roll in
 * progress before showing or starting the next value.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.weltetra.wslib.net.JUtils
import com.weltetra.wslib.trimDot
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class NumberRollingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var oldNum: Int = 0
    private var newNum: Int = 0
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    private var disposable:Disposable? = null

    fun doAnim() {
        // Ticks include both ends, so rolling from 3 to 7 takes 5 ticks that show 3, 4, 5, 6, 7.
        var count:Long = Math.abs(newNum - oldNum).toLong() + 1L
        disposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
            .take(count)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object:Consumer<Long> {
                override fun accept(t: Long) {
                    text = ((if (newNum - oldNum > 0) {
                        oldNum + t
                    }else {
                        oldNum - t
                    }).toString())
                }
            }) { text = (newNum.toString()) }
    }

    fun setContent(num: String, old: String, isAnim: Boolean = false) {
        if (disposable != null) disposable!!.dispose()
        // Equal strings, or no animation, show num exactly as given without parsing it.
        if (num.equals(old) || !isAnim) text = num
        else {
            newNum = JUtils.toNumber(num.trimDot())
            oldNum = JUtils.toNumber(old.trimDot())
            doAnim()
        }
    }

    // A detached view stops rolling and shows the number the roll would have ended on.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposable?.isDisposed == false) { disposable!!.dispose(); text = newNum.toString() }
    }
}
