/*
 * Moves the activity's ViewPager back one page on a throttled click, or shows a toast instead when
 * it is already on the first page.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class PrevPageClickListener(private val activity: CourseListV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        // Index 0 has no previous page; from index 3 the pager moves to 2.
        if (activity.findViewById<ViewPager>(R.id.view_pager).currentItem == 0) {
            AppUtils.showActivityIconToast(activity, "第一张", null)
        } else {
            activity.findViewById<ViewPager>(R.id.view_pager).currentItem = activity.findViewById<ViewPager>(R.id.view_pager).currentItem - 1
        }
    }
}
