package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.ConfirmAction
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId

/**
 * 顾问老师微信号已复制，询问是否打开微信
 */
class RefuelBagConsultCallback(private val activity: RefuelBagDetailsActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.CopyWechatId), "取消", "确定", ConfirmAction(activity))
    }
}
