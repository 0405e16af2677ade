package com.app.chuanghehui.commom.utils

import android.app.Activity
import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 复制/保存成功后的“去微信”确认：点右侧按钮打开微信
 */
class ConfirmAction(private val activity: Activity) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob == "right") {
            val intent = activity.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            if (intent != null) {
                activity.startActivity(intent)
            } else {
                activity.toastCenter("请先安装微信")
            }
        }
    }
}
