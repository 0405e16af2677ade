/*
 * Starts the group-buy sign-up for a column course from a click, and sends guests to the
 * guest-mode screen instead. Before launching, it writes the group price in hundredths back into
 * activity.price, so later readers of that field see this value.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.CourseSignUpGroupActvity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

class GroupSignUpClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (UserController.isGuestMode())
            activity.startActivity<GuestModeActivity>()
        else {
            // Rounds rather than truncates: 19.99 * 100 is slightly below 1999 in floating point,
            // and roundToInt still gives 1999.
            activity.price = (activity.group.goods.group_price * 100).roundToInt()
            activity.startActivity<CourseSignUpGroupActvity>(
                "plan_id" to activity.planId,
                "money" to activity.price,
                "is_full" to activity.fullState,
                "group_type" to 0,
                "cardType" to 0,
                "payType" to "wechat",
                "price" to activity.group.goods.group_price,
                "cardId" to activity.group.goods.id,
                "cardName" to activity.group.goods.title,
                "group_role" to "2",
                "group_activity_id" to "",
                "title" to activity.getTitle(),
                "school_name" to activity.schoolName
            )
        }
    }
}
