/*
 * No-argument callback that closes the loading dialog through DialogHelper when invoked.
 */
package com.app.chuanghehui.commom.utils

object LClosure3 : Function0<Unit> {

    override fun invoke() {
        DialogHelper.dismissLoadingDialog()
    }
}
