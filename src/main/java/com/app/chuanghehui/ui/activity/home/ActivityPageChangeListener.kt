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
        if (!activity.isInited()) {
            activity.findViewById<CommonTabLayout>(R.id.activeTab).setCurrentTab(position)
        }
        activity.setInited(false)
        when (position) {
            0 -> HomeMoreActiveActivity.triggerRefreshNotStarted(activity)
            1 -> HomeMoreActiveActivity.triggerRefreshOngoing(activity)
            2 -> HomeMoreActiveActivity.triggerRefreshEnded(activity)
        }
    }
}
