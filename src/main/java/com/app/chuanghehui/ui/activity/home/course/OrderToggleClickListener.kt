/*
 * Click handler that flips the course list's reverse-order flag, then updates the toggle's label,
 * left icon and icon padding to match.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.dp2px

class OrderToggleClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A click rejected here changes nothing, not even the toggle's enabled state.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The toggle is disabled here; this listener never turns it back on.
        activity.orderListTV.isEnabled = false
        CourseListV3Activity.setReverseOrder(activity, !CourseListV3Activity.isReverseOrder(activity))
        // Label and icon are read from the flag after it is flipped, so a forward list switches to
        // the "倒序" label and the pressed icon.
        activity.orderListTV.text = if (CourseListV3Activity.isReverseOrder(activity)) "倒序" else "正序"
        activity.orderListTV.setCompoundDrawablesWithIntrinsicBounds(activity.resources
                .getDrawable(if (CourseListV3Activity.isReverseOrder(activity)) R.drawable.icon_reverse_order_pressed
                else R.drawable
                .icon_reverse_order)
                , null, null, null)
        activity.orderListTV.compoundDrawablePadding = activity.dp2px(6f)
    }
}
