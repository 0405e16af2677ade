/*
 * No-argument callback that dismisses DialogHelper's loading dialog each time it runs.
 */
package com.app.chuanghehui.commom.utils

object LClosure6 : Function0<Unit> {

    override fun invoke() {
        DialogHelper.dismissLoadingDialog()
    }
}
