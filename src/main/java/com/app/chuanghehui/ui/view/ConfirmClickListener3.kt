/*
 * Handles the confirm button of ConfirmDialog2: after the click guard passes, it dismisses the
 * evaluation dialog, then reports "点击知道了" through that dialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * 确定按钮点击监听：关闭弹窗并回调
 *
 */
internal class ConfirmClickListener3(private val dialog: ConfirmDialog2) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.dismissEvaluationDialog()
        ConfirmDialog2.getCallback(dialog).onCallback("点击知道了")
    }
}
