/*
 * Keeps the PPT page counter in the title in step with the ViewPager, showing the current item
 * plus one over the number of pages.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R

class LessonPageChangeListener(private val activity: CourseListV3MBAActivity,
                               private val pages: List<*>) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int,
                                 positionOffset: Float,
                                 positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Only the settling state triggers the update. With currentItem 2 and 5 pages, the title
        // ends in 3/5.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            activity.findViewById<TextView>(R.id.tv_ppt_title).text = "本节PPT  ${activity.findViewById<ViewPager>(R.id.view_pager).currentItem + 1}/" + pages.size
        }
    }
}
