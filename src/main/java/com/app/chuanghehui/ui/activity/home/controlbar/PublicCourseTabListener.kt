/*
 * Keeps the course pager in step with the tab bar: selecting a tab records its index on the
 * activity and scrolls publicCourseVP to that page with animation.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.widget.MyViewPager
import com.google.android.material.tabs.TabLayout

class PublicCourseTabListener(val activity:BusinessPublicCourseActivity):TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.position = tab.position

        activity.findViewById<MyViewPager>(R.id.publicCourseVP).
                setCurrentItem(activity.position,true)
    }

    /**
     * Reselecting or leaving a tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}
