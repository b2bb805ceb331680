/*
 * An image view that implements Checkable by swapping between two drawable resources. The
 * constructor reads the initial checked value and both drawable ids from XML, shows the matching
 * image and routes clicks to toggle. After a toggle, the click handler reports the new state to
 * the listener. setChecked updates the image without calling the listener.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.weltetra.wslib.R

class ImgSwitch : AppCompatImageView, Checkable {
    /**
     * Invoked only after a click on an enabled view has toggled it, and it receives the new
     * checked value.
     */
    var listener: ((v: ImgSwitch, checked: Boolean) -> Unit)? = null

    var checkedImg = 0
    var uncheckedImg = 0
    private var checked = false

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setImgState()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 1,
    ) : super(context, attrs, defStyleAttr) {
        val attributesChecked = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.checked), 0, 0
        )
        // This comes from the platform checked attribute and defaults to false when that attribute
        // is absent.
        checked = attributesChecked.getBoolean(
            0, false
        )
        attributesChecked.recycle()

        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.ImgSwitch, defStyleAttr, 0
        )
        checkedImg = attributes.getResourceId(R.styleable.ImgSwitch_is_checked, 0)
        uncheckedImg = attributes.getResourceId(R.styleable.ImgSwitch_is_checked_nor, 0)
        attributes.recycle()

        setImgState()
        setOnClickListener { handleClick(it) }
    }

    private fun handleClick(v: View) {
        if (isEnabled) {
            toggle()
            listener?.invoke(this, checked)
        }
    }

    private fun setImgState() {
        // Both ids must be non-zero. If only is_checked is set, uncheckedImg stays 0, so toggling
        // leaves the current image unchanged.
        if (checkedImg != 0 && uncheckedImg != 0) {
            setImageResource(if (checked) checkedImg else uncheckedImg)
        }
    }

    override fun toggle() {
        // Disabled views ignore toggles, while setChecked has no such check.
        if (!isEnabled) {
            return
        }
        checked = !checked
        setImgState()
    }

    override fun isChecked(): Boolean {
        return checked
    }
}
