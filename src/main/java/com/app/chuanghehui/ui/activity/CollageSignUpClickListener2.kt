/*
 * Handles a click by storing the group price, scaled by 100 and rounded, on the activity, then
 * opening CourseSignUpGroupActvity with plan, price, goods and school extras.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

class CollageSignUpClickListener2(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Rounding keeps float error from truncating the result, so a group_price of 19.99 gives
        // 1999 and not 1998.
        activity.price = (activity.group.goods.group_price * 100).roundToInt()
        // "money" reads the activity.price just set above, while "price" passes the unscaled
        // group_price.
        activity.startActivity<CourseSignUpGroupActvity>(
                "plan_id" to activity.planId,
                "money" to activity.price,
                "is_full" to activity.signUpStatus,
                "group_type" to 0,
                "cardType" to 0,
                "payType" to "wechat",
                "price" to activity.group.goods.group_price,
                "cardId" to activity.group.goods.id,
                "cardName" to activity.group.goods.title,
                "group_role" to "2",
                "group_activity_id" to "",
                "school_name" to activity.schoolName
        )
    }
}
