/*
 * Keeps the tab bar and the current category in step with the ViewPager. Only page selection acts;
 * the scroll callbacks do nothing.
 */
package com.app.chuanghehui.ui.activity

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

class NewOrderPageChangeListener(private val activity: NewOrderActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(p0: Int) {

    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    override fun onPageSelected(p0: Int) {
        activity.findViewById<CommonTabLayout>(R.id.tabHs).setCurrentTab(p0)
        // The page index is used directly as an index into categories, so page 2 selects
        // categories[2].id.
        activity.currentCategoryId = activity.categories[p0].id
    }
}
