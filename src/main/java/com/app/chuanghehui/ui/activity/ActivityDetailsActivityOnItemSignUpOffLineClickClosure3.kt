package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * An error callback that ignores the throwable and dismisses the loading dialog through
 * DialogHelper.
 */
internal object ActivityDetailsActivityOnItemSignUpOffLineClickClosure3 : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) = DialogHelper.dismissLoadingDialog()
}
