package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ExplainClickListener(
        private val activity: RecommendActivity) : View.OnClickListener, ResultCallback2 {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed) return
        // 邀请规则说明
        DialogHelper.showRecommendInviteDialog(activity, this)
    }

    override fun onCallback(ob: Any, obj: Any) {
        DialogHelper.dismissRecommendInviteDialog()
    }
}
