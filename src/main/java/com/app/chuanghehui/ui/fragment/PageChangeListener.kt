/*
 * Keeps the message tab's CommonTabLayout in step with its ViewPager by selecting the tab at the
 * newly chosen page index; scroll callbacks are ignored.
 */
package com.app.chuanghehui.ui.fragment

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

class PageChangeListener(private val fragment: MessageTabFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // requireView throws if the fragment has no view.
        val tabLayout = fragment.requireView().findViewById<CommonTabLayout>(R.id.tabHomePublic)
        tabLayout.currentTab = position
    }

}
