/*
 * Keeps the activity's card tab index and the list pager in step with the tab strip.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class PlanTabSelectListener(private val activity: PlanClassLessonV1Activity) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        // The index setter runs only on a real change, but the pager is moved on every selection.
        if (activity.cardTabIndex != position) {
            activity.setCardTabIndex(position)
        }
        activity.findViewById<MyViewPager>(R.id.myViewPagerList).setCurrentItem(position)
    }

    /**
     * Reselecting the current tab is ignored.
     */
    override fun onTabReselect(position: Int) {}
}
