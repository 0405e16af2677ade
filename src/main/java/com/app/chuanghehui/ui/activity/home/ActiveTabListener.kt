/*
 * Moves the ViewPager to the tapped tab, and first raises the shared inited flag so
 * ActivityPageChangeListener knows the tab strip already shows that position and skips syncing it
 * back.
 */
package com.app.chuanghehui.ui.activity.home

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

/**
 * Tab 切换滑动事件
 */
class ActiveTabListener(
        private val activity: HomeMoreActiveActivity
) : OnTabSelectListener {
    override fun onTabReselect(position: Int) {
        // empty
    }

    override fun onTabSelect(position: Int) {
        activity.inited = true
        activity.findViewById<ViewPager>(R.id.activeVp).run {
            this.currentItem = position
        }
    }
}
