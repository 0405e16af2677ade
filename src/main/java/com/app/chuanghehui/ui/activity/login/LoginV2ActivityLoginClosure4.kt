/*
 * Error callback that dismisses DialogHelper's loading dialog and ignores the Throwable it is
 * passed.
 */
package com.app.chuanghehui.ui.activity.login

import com.app.chuanghehui.commom.utils.DialogHelper

internal object LoginV2ActivityLoginClosure4 : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        DialogHelper.dismissLoadingDialog()
    }
}
