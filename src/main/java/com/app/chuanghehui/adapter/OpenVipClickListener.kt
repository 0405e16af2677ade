package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 会员专享活动：点击弹出开通会员提示，确认后进入会员中心 */
class OpenVipClickListener(val adapter: ActivityAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.showOptionDialog(adapter.context, 0, OpenVipCentreCallback(this))
    }
}
