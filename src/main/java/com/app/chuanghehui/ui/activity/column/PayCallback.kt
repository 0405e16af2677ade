/*
 * Continues group sign-up once the wait-join-group dialog reports back. It closes that dialog,
 * takes the result as the group activity id, and opens the group sign-up screen through the
 * holder's activity.
 */
package com.app.chuanghehui.ui.activity.column

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.activity.CourseSignUpGroupActvity
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

class PayCallback(private val holder: WaitJoinGroupClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        DialogHelper.dismissWaitJoinGroupDialog()
        // Any callback object is accepted, and its string form becomes group_activity_id below.
        val groupId = ob.toString()
        holder.activity.price = (holder.activity.group.goods.group_price * 100).roundToInt()
        // group_type is 1 here, unlike the 0 sent by GroupSignUpClickListener, and plan_id is
        // passed as a String.
        holder.activity.startActivity<CourseSignUpGroupActvity>("plan_id" to holder.activity.planId.toString(), "money" to holder.activity.price, "is_full" to holder.activity.fullState, "group_type" to 1, "cardType" to 0, "payType" to "wechat", "price" to holder.activity.group.goods.group_price, "cardId" to holder.activity.group.goods.id, "cardName" to holder.activity.group.goods.title, "group_role" to "2", "group_activity_id" to groupId, "title" to holder.activity.getTitle(), "school_name" to holder.activity.schoolName)
    }
}
