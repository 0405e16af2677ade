/*
 * Shows or hides the titleCl bar of CourseListV3MBAActivity as the sticky layout scrolls. With
 * playType 0, the bar appears once scrollY reaches the 160dp threshold and hides again below it.
 * Any other playType keeps the bar hidden whatever the scroll. Visibility is written only when it
 * would actually change.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout

/**
 * 滑动监听
 */
internal class CourseListV3MBATitleScrollListener(
    private val activity: CourseListV3MBAActivity
) : StickyNestedScrollLayout.ScrollListener {
    override fun onScroll(scrollY: Int) {
        if (activity.playType == 0) {
            // The comparison is inclusive, so scrollY exactly equal to dp2px(activity, 160f)
            // already shows the bar.
            if (scrollY >= AppUtils.ClickGuard.dp2px(activity, 160f)) {
                if ((activity.findViewById<ConstraintLayout>(R.id.titleCl)).visibility == View.GONE) {
                    (activity.findViewById<ConstraintLayout>(R.id.titleCl)).visibility = View.VISIBLE
                }
            } else {
                if ((activity.findViewById<ConstraintLayout>(R.id.titleCl)).visibility == View.VISIBLE) {
                    (activity.findViewById<ConstraintLayout>(R.id.titleCl)).visibility = View.GONE
                }
            }
        } else {
            // Outside playType 0 the bar is forced hidden, even at large scroll offsets.
            if ((activity.findViewById<ConstraintLayout>(R.id.titleCl)).visibility == View.VISIBLE) {
                (activity.findViewById<ConstraintLayout>(R.id.titleCl)).visibility = View.GONE
            }
        }
    }
}
