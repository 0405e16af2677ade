package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 参加别人开的团：先选团，再去支付 */
class JoinGroupClickListener(internal val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.showWaitJoinGroupDialog(activity, activity.group.wait_join_group, JoinGroupPayCallback(this))
    }
}
