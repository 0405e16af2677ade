package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * 设置页 退出登录，先确认
 */
internal class SetLogoutClickListener(private val activity: SetActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.showTwoButtonDialog(activity, "", "确定退出登录吗？", "取消", "退出", LogoutConfirmCallback(activity))
    }
}
