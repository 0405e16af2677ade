/*
 * Reacts to the header banner only when a page becomes selected, and ignores scroll progress and
 * scroll-state changes.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.model.HomeItem

class HeaderPageChangeListener(
    private val holder: HomeBannerViewHolder,
    private val guestMode: Boolean,
    private val item: HomeItem,
    private val callback: (() -> Boolean)?
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    /**
     * The callback's Boolean result is discarded, and a null callback makes page selection a
     * no-op.
     */
    override fun onPageSelected(position: Int) {
        callback?.invoke()
    }
}
