package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

class JoinGroupPayCallback(private val holder: JoinGroupClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        DialogHelper.dismissWaitJoinGroupDialog()
        val activity = holder.activity
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        activity.price = (activity.group.goods.group_price * 100).roundToInt()
        activity.startActivity<CourseSignUpGroupActvity>("plan_id" to activity.planId, "money" to activity.price, "is_full" to activity.signUpType,
            "group_type" to 1, "cardType" to 0, "payType" to "wechat", "price" to activity.group.goods.group_price,
            "cardId" to activity.group.goods.id, "cardName" to activity.group.goods.title, "group_role" to "2",
            "group_activity_id" to ob.toString(), "title" to activity.courseTitle, "school_name" to activity.schoolName)
    }
}
