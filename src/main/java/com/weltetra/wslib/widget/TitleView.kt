/*
 * A compound row view. It inflates view_title into itself, keeps references to the icon, title,
 * sub text, arrow and divider children, and applies the TitleView XML attributes once, in the
 * constructor. A colour is only applied when its attribute is present, so otherwise the layout's
 * own colour stays.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weltetra.wslib.R

/**
 * A settings row (view_title): optional icon, title, sub text and arrow, and an optional bottom line,
 * set from the TitleView attributes.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val iconView: ImageView
    val titleView: TextView
    val subView: TextView
    val arrowView: ImageView
    val lineView: View

    init {
        // Attaches the layout to this FrameLayout, and the lookups below need it to have run
        // first.
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true)
        // The !! makes a layout that lacks any of these ids fail at construction rather than on
        // first use.
        iconView = findViewById<ImageView>(R.id.icon)!!
        titleView = findViewById<TextView>(R.id.title)!!
        subView = findViewById<TextView>(R.id.sub)!!
        arrowView = findViewById<ImageView>(R.id.image)!!
        lineView = findViewById<View>(R.id.line)!!
        // The typed array is recycled right after the block, so no values are read from it later.
        context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0).apply {
            titleView.text = getString(R.styleable.TitleView_tv_title) ?: ""
            if (hasValue(R.styleable.TitleView_tv_title_color)) titleView.setTextColor(getColor(R.styleable.TitleView_tv_title_color, 0))
            if (hasValue(R.styleable.TitleView_tv_sub_color)) subView.setTextColor(getColor(R.styleable.TitleView_tv_sub_color, 0))
            if (hasValue(R.styleable.TitleView_tv_arrow_color))
                arrowView.imageTintList = ColorStateList.valueOf(getColor(R.styleable.TitleView_tv_arrow_color, 0))
            // 0 means no icon attribute, and the icon then keeps the visibility the layout gives
            // it.
            val res = getResourceId(R.styleable.TitleView_tv_res, 0)
            if (res != 0) {
                iconView.setImageResource(res)
                iconView.visibility = View.VISIBLE
            }
            // The bottom line is GONE, taking no space, unless tv_line is true.
            lineView.visibility = if (getBoolean(R.styleable.TitleView_tv_line, false)) View.VISIBLE else View.GONE
        }.recycle()
    }
}
