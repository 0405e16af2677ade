/*
 * Keeps the public-course tab strip in step with the ViewPager. On each page selection it records
 * a course-tab view event with that page's tab name and moves the CommonTabLayout to the same
 * index. The scroll-state and scroll-offset callbacks do nothing.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.PublicCourseHome
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout

class PublicCourseTabListener2(val rootView: View
                               ,val holder: PublicCourseViewHolder
                               , val item: HomeItem
                               , val courses: List<PublicCourseHome>)
    : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * position indexes courses directly, so the pager's page count has to match courses.size, as
     * HomeBannerAdapter.getCount returns.
     */
    override fun onPageSelected(position: Int) {
        // A null tab_name is sent as an empty string.
        EventTracker.trackEvent("view", "courseTabView", "公开课分类的浏览", 0, 0,
                courses[position].tab_name ?:"", "")
        rootView.findViewById<CommonTabLayout>(R.id.tabHomePublic).setCurrentTab(position)
    }

}
