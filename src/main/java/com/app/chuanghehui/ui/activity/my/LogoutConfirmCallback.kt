package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController

/**
 * 退出登录确认框：右边按钮退出
 */
internal class LogoutConfirmCallback(private val activity: SetActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob == "right") {
            UserController.logout(activity)
        }
    }
}
