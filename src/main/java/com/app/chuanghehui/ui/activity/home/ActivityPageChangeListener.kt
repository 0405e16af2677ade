/*
 * Reacts to page selection on the active list ViewPager. It syncs the tab strip only when the
 * change did not start from a tab tap, then clears the shared inited flag and triggers the refresh
 * for the selected page.
 */
package com.app.chuanghehui.ui.activity.home

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

/**
 * ViewPager滑动监听
 */
class ActivityPageChangeListener(
        private val activity: HomeMoreActiveActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // empty
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // empty
    }

    override fun onPageSelected(position: Int) {
        if (!activity.inited) {
            activity.findViewById<CommonTabLayout>(R.id.activeTab).setCurrentTab(position)
        }
        activity.inited = false
        // Positions outside 0 to 2 trigger no refresh.
        when (position) {
            0 -> activity.refreshNotStarted()
            1 -> activity.refreshOngoing()
            2 -> activity.refreshEnded()
        }
    }
}
