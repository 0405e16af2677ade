/*
 * Error callback that only dismisses the loading dialog through DialogHelper and ignores the
 * Throwable.
 */
package com.app.chuanghehui.ui.activity.login

import com.app.chuanghehui.commom.utils.DialogHelper

internal object LoginV2ActivityLoginClosure2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        DialogHelper.dismissLoadingDialog()
    }
}
