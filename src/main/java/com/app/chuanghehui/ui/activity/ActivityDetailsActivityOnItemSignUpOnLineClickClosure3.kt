package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * A no-argument callback whose only action is to dismiss the DialogHelper loading dialog.
 */
internal object ActivityDetailsActivityOnItemSignUpOnLineClickClosure3 : Function0<Unit> {
    override fun invoke() = DialogHelper.dismissLoadingDialog()
}
