/*
 * Moves the course ViewPager to a page index delivered as an Int, dropping any index at or past
 * the adapter's count.
 */
package com.app.chuanghehui.ui.activity.home.course

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback

class PageSelectCallback(private val activity: CourseListV3Activity) : ResultCallback {
    override fun onCallback(ob: Any) {
        (ob as Int).let {

            // With 3 pages, index 2 is applied and index 3 is ignored.
            if (it<activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count){
                activity.findViewById<ViewPager>(R.id.view_pager).currentItem = it
            }
        }

    }
}
