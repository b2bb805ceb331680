/*
 * Turns the direct children that implement Menu into a tab bar where exactly one item is selected,
 * optionally kept in step with a ViewPager or ViewPager2. After inflation, each Menu child is
 * tagged with its index and handed the shared click listener. Clicks and page changes both go
 * through selChange. There, a new index moves the selection, moves the bound pagers and reports
 * menuSelect, while the current index reports menuClick.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

class MenuLayout constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attrs, defStyleAttr) {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    interface Menu {
        fun select(isSelect: Boolean)
    }

    /**
     * Indexes menus, not children; starting at 0 selects the first Menu child after inflation.
     */
    private var selIndex = 0
    private val menus = mutableListOf<Menu>()
    private var viewPager:ViewPager? = null
    private var viewPager2:ViewPager2? = null

    interface MenuListener {
        fun menuClick(menuLayout:MenuLayout, menu: Menu, index:Int)

        fun menuSelect(menuLayout:MenuLayout, menu: Menu, index:Int)
    }

    var menuListener : MenuListener? = null

    /**
     * The tag is the index in menus, so if a non-Menu view comes first, the second child carries
     * tag 0.
     */
    private val itemClickListener = View.OnClickListener { selChange(it.tag as Int) }

    fun bind(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A page that is already selected is ignored, so a swipe never reports menuClick.
                if (position != selIndex) selChange(position)
            }
        })
    }

    fun bind(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                if (position != selIndex) selChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            val childAt = getChildAt(index)
            if (childAt is Menu) {
                childAt.tag = menus.size
                menus.add(childAt)
                childAt.setOnClickListener(itemClickListener)
            }
        }
        menus.forEachIndexed { index, menu ->
            menu.select(index == selIndex)
        }

        // Only a listener already set when inflation finishes hears this initial selection.
        menuListener?.let { it.menuSelect(this, menus[selIndex], selIndex) }
    }

    /**
     * index must lie within menus, and pager pages must follow menu order, because the same index
     * is used for both.
     */
    fun selChange(index: Int) {
        if (index == selIndex)
            menuListener?.let { it.menuClick(this, menus[selIndex], selIndex) }
        else {
            menus[selIndex].select(false)
            // selIndex changes before the pager moves, so the page callback that the move sends
            // back sees the same index and neither switches again nor reports a click.
            selIndex = index
            menus[selIndex].select(true)
            // Both pagers can be bound at once, and each is moved.
            if (viewPager2 != null) viewPager2!!.currentItem = selIndex
            if (viewPager != null) viewPager!!.currentItem = selIndex
            menuListener?.let { it.menuSelect(this, menus[selIndex], selIndex) }
        }
    }
}
