/*
 * Shows or hides the title bar as the sticky layout scrolls. While playType is 0, it appears once
 * the offset reaches 160dp and hides below that. For any other playType it is kept hidden.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout

// 设置scroll 滚动监听
 internal class TitleScrollListener internal constructor(internal val activity: CourseListV3Activity) :
        StickyNestedScrollLayout.ScrollListener {

        override fun onScroll(i: Int) {
            // playType is written by PlayerStateListener: 0 on pause and 1 on play.
            if (activity.playType == 0) {
                // 滚动距离不小于160dp，显示titleCl
                if (i >= AppUtils.dp2px(activity, 160f)) {
                    // Visibility is written only when it differs from the target, so repeated
                    // scroll events at the same side of the threshold change nothing.
                    if (activity.findViewById<ConstraintLayout>(R.id.titleCl).visibility == View.GONE) {
                        activity.findViewById<ConstraintLayout>(R.id.titleCl).visibility =
                            View.VISIBLE
                    }
                } else {
                    // Below the threshold, a visible bar is hidden again. A bar that is INVISIBLE
                    // matches neither check and is left as it is in every branch.
                    if (activity.findViewById<ConstraintLayout>(R.id.titleCl).visibility == View.VISIBLE) {
                        activity.findViewById<ConstraintLayout>(R.id.titleCl).visibility =
                            View.GONE
                    }
                }

            } else {
                if (activity.findViewById<ConstraintLayout>(R.id.titleCl).visibility == View.VISIBLE) {
                    activity.findViewById<ConstraintLayout>(R.id.titleCl).visibility =
                        View.GONE
                }
            }
        }
}
