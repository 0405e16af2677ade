/*
 * Success handler for a follow change: it shows a centered toast chosen by followFlag, ignores the
 * response, then always passes "success" to callback.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.toastCenter

internal class ViewPointDetailComponentUpdateFellowClosure(
    private val followFlag: String,
    private val activity: BaseActivity,
    private val callback: (String) -> Unit
):(Any?)->Unit{
    override fun invoke(response: Any?) {
        if(followFlag == "1") activity.toastCenter("关注成功")
        else activity.toastCenter("已取消关注")
        callback("success")

    }
}
