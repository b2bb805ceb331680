/*
 * A tab-bar menu item built from ViewMenuPicBinding, with an image and a label that switch
 * together between a normal and a selected look. The constructor reads the label, two text colors
 * and two drawable ids from the PicMenu styleable. Only the label is applied there; the colors and
 * images first take effect when select, from MenuLayout.Menu, is called.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.weltetra.wslib.R
import com.weltetra.wslib.databinding.ViewMenuPicBinding

/**
 * tabbar 图片按钮
 *
 */
class PicMenu : FrameLayout, MenuLayout.Menu {

    private val viewBind: ViewMenuPicBinding

    @ColorInt
    private var norColor: Int = 0

    @ColorInt
    private var selColor: Int = 0

    @DrawableRes
    private var norRes: Int = 0


    @DrawableRes
    private var selRes: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated without a parent, so the root's XML layout params are dropped and addView gives
        // it FrameLayout's default params.
        viewBind = ViewMenuPicBinding.inflate(LayoutInflater.from(context))
        addView(viewBind.root)

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.PicMenu, defStyleAttr, 0)

        // These fallback colors apply when the attribute is unset; toInt keeps the ARGB bits as a
        // signed Int.
        norColor = array.getColor(R.styleable.PicMenu_pic_txt_color, 0xFF8F8F8F.toInt())
        selColor = array.getColor(R.styleable.PicMenu_pic_txt_color_sel, 0xFFFF8E1C.toInt())

        norRes = array.getResourceId(R.styleable.PicMenu_pic_res, 0)

        selRes = array.getResourceId(R.styleable.PicMenu_pic_res_sel, 0)

        viewBind.text.text = array.getString(R.styleable.PicMenu_pic_txt) ?: ""

        array.recycle()
    }

    fun viewBind(): ViewMenuPicBinding = viewBind

    override fun select(isSelect: Boolean) {
        viewBind.text.setTextColor(if (isSelect) selColor else norColor)
        viewBind.pic.setImageResource(if (isSelect) selRes else norRes)
    }

}
