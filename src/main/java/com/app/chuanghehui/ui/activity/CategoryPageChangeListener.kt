/*
 * Keeps the tab strip in step with ViewPager swipes on PublicCourseV2Activity and logs each page
 * view. onPageSelected indexes categories with the page number, so the pager must not have more
 * pages than categories has entries.
 */
package com.app.chuanghehui.ui.activity

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayoutHS

class CategoryPageChangeListener(private val activity: PublicCourseV2Activity): ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {

        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }

        override fun onPageSelected(p0: Int) {
            EventTracker.trackEvent("view","courseListView",
                "公开课列表的浏览", p0,
                activity.categories[p0].id,
                activity.categories[p0].category,
                "明远公开课")

            val tabH = activity.findViewById<CommonTabLayoutHS>(R.id.tabH)
            tabH.currentTab = p0
        }
    }
