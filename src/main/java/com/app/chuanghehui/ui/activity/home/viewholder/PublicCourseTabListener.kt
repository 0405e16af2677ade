/*
 * Handles tab selection in the public course section. Each selection logs a tracking event and
 * then moves the section's pager to the same index, so tab order and page order must match.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.PublicCourseHome
import com.app.chuanghehui.ui.view.AutoHeightViewPager
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class PublicCourseTabListener(private val itemView: View, private val holder: PublicCourseViewHolder, private val item: HomeItem, private val tabs: List<PublicCourseHome>) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        // The position indexes tabs directly, and a null tab_name is logged as an empty string.
        EventTracker.trackEvent("click", "courseTabClick", "公开课分类的点击", 0, 0, this.tabs[position].tab_name ?: "", "")
        val page = itemView.findViewById<AutoHeightViewPager>(R.id.vpHomePublic)
        page.currentItem = position
    }

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselect(position: Int) {}
}
