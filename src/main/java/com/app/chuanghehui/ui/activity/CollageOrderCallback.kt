/*
 * Handles the answer to a join-group request. It closes the waiting dialog and uses the returned
 * value's string form as the group activity id. It then opens the group course sign-up screen with
 * the order details, which it reads from the activity held by the click listener.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

class CollageOrderCallback internal constructor(private val outer: CollageJoinClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        DialogHelper.dismissWaitJoinGroupDialog()
        val activity_id = ob.toString()
        com.orhanobut.logger.Logger.d("LCCCCCC", activity_id.toString())
        // Price is kept in hundredths of the group price, rounded to the nearest whole number;
        // 12.34 becomes 1234.
        outer.activity.price = (outer.activity.group.goods.group_price * 100).roundToInt()
        outer.activity.startActivity<CourseSignUpGroupActvity>(
            "plan_id" to outer.activity.planId.toString(),
            "money" to outer.activity.price,
            "is_full" to outer.activity.signUpStatus,
            "group_type" to 1,
            "cardType" to 0,
            "payType" to "wechat",
            "price" to outer.activity.group.goods.group_price,
            "cardId" to outer.activity.group.goods.id,
            "cardName" to outer.activity.group.goods.title,
            "group_role" to "2",
            "group_activity_id" to activity_id,
            "school_name" to outer.activity.schoolName)
    }
}
