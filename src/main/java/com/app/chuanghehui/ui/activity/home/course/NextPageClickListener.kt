/*
 * Advances the activity's view_pager by one page per allowed click, and on the last page shows a
 * toast instead of moving.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class NextPageClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks that AppUtils.isClickAllowed rejects are dropped.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // With 5 pages the last index is 4, so currentItem 4 shows the toast and the pager stays;
        // the adapter must be set.
        if (activity.findViewById<ViewPager>(R.id.view_pager).currentItem == activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count - 1) {
            AppUtils.showActivityIconToast(activity, "最后一张", null)
            return
        }

        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(activity.findViewById<ViewPager>(R.id.view_pager).currentItem + 1)
    }
}
