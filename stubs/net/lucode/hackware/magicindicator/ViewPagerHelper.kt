// Stand-in for MagicIndicator (net.lucode.hackware, not served): forwards a ViewPager's events.
package net.lucode.hackware.magicindicator

import androidx.viewpager.widget.ViewPager

object ViewPagerHelper {
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels).let { }

            override fun onPageSelected(position: Int) = magicIndicator.onPageSelected(position).let { }

            override fun onPageScrollStateChanged(state: Int) = magicIndicator.onPageScrollStateChanged(state).let { }
        })
    }
}
