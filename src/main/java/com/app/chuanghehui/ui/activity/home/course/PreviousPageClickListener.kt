/*
 * Steps the activity's ViewPager back one page on each allowed click. On the first page it shows a
 * toast instead.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class PreviousPageClickListener(activity: CourseListV3Activity) : View.OnClickListener {

    private val activity: CourseListV3Activity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {

        if (!AppUtils.isClickAllowed()) {
            return
        }

        // 获取viewPager
        if (activity.findViewById<ViewPager>(R.id.view_pager).currentItem == 0) {
            AppUtils.showActivityIconToast(activity, "第一张", null)
            return
        }

        // 获取viewPager
        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(activity.findViewById<ViewPager>(R.id.view_pager).currentItem - 1)
    }
}
