/*
 * When a tab is selected, logs a click event with the category id and name at that position, then
 * moves the pager to the same index; reselecting a tab does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class PublicCourseTabListener internal constructor(private val activity: PublicCourseV2Activity) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {


        // Relies on the category list being indexed the same way as the tabs.
        EventTracker.trackEvent("click", "courseListClick", "公开课列表的点击", position, PublicCourseV2Activity.getCategories(activity)[position].id, PublicCourseV2Activity.getCategories(activity)[position].category, "星辰公开课")
        activity.findViewById<MyViewPager>(R.id.myViewPage).currentItem = position
    }

    override fun onTabReselect(position: Int) {

    }


}
