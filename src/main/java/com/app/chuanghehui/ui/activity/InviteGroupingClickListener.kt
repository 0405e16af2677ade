package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

/** 拼团中：邀请好友参团 */
class InviteGroupingClickListener(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showInviteDialog(activity) { activity.wxApi.sendReq(it) }
    }
}
