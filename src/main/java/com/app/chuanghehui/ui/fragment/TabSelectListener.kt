/*
 * Drives the message tab's ViewPager from its tab bar. Selecting a tab moves the pager to that
 * index, and for the first two tabs it also logs a tab-click event with that tab's type label to
 * both analytics channels.
 */
package com.app.chuanghehui.ui.fragment

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class TabSelectListener(private val fragment: MessageTabFragment) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        val vpHomePublic = fragment.requireView().findViewById<ViewPager>(R.id.vpHomePublic)
        vpHomePublic.setCurrentItem(position)
        // Positions other than 0 and 1 move the pager but log nothing; reselecting a tab does
        // nothing at all.
        when (position) {
            0 -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "alumni_TabClick", mapOf("event_type" to "推荐"))
                EventTracker.trackEventDetailed("click", "alumni_TabClick", eventType = "推荐")
            }
            1 -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "alumni_TabClick", mapOf("event_type" to "关注"))
                EventTracker.trackEventDetailed("click", "alumni_TabClick", eventType = "关注")
            }
        }
    }

    override fun onTabReselect(position: Int) {

    }

}
