/*
 * Advances the course ViewPager by one page on click, or shows a toast instead when the last page
 * is already showing.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class MbaNextPageClickListener(private val activity: CourseListV3MBAActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val cIndex = activity.findViewById<ViewPager>(R.id.view_pager).currentItem
        val adapterCount = activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count
        // With 5 pages, index 4 is last and toasts, while index 2 moves to 3; an adapter must be
        // set because its count is read with !!.
        if (cIndex==adapterCount-1){
            AppUtils.showActivityIconToast(activity,"", null)
        }else{
            activity.findViewById<ViewPager>(R.id.view_pager).currentItem = activity.findViewById<ViewPager>(R.id.view_pager).currentItem+1
        }
    }
}
