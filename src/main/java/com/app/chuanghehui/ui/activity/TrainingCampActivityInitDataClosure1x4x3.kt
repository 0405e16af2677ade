/*
 * Parameterless callback whose only effect is dismissing the loading dialog.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper

object TrainingCampActivityInitDataClosure1x4x3: Function0<Unit> {
    override fun invoke() {
        DialogHelper.dismissLoadingDialog()
    }
}
