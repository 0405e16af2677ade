/*
 * When a page is selected, this moves the tab strip to it and stores that page's category id,
 * while scroll callbacks are ignored.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayoutHS

class PageChangeListener(
    private val fragment: PublicCourseFragment2
) : ViewPager.OnPageChangeListener {
    
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Pages, tabs and categories must share one order and count, because one position indexes
        // all three.
        fragment.requireView().findViewById<CommonTabLayoutHS>(R.id.tabH).setCurrentTab(position)
        fragment.currentCategoryId = fragment.categories[position].id
    }
}
