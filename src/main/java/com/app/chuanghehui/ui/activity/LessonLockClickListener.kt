/*
 * Handles taps on the lesson lock by ignoring throttled taps, then either showing a toast that the
 * lesson unlocks once the class opens or collapsing the app bar and scrolling to the selected
 * tab's item.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.google.android.material.appbar.AppBarLayout

class LessonLockClickListener(private val activity: PlanClassLessonV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Any nonzero unlock state takes the scroll branch.
        if (activity.courseUnlockState == 0) {
            AppUtils.showCenteredIconToast(activity, "开班后解锁 敬请期待", null)
        } else {
            activity.findViewById<AppBarLayout>(R.id.appbar).setExpanded(false)
            activity.scrollToItemPosition(activity.selectedTabIndex)
        }
    }
}
