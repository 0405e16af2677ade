package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * A no-argument callback that closes the loading dialog through DialogHelper when invoked.
 */
internal object ActivityHomeActvityHttpClosure2x7x3 : Function0<Unit> {
    override fun invoke() = DialogHelper.dismissLoadingDialog()
}
