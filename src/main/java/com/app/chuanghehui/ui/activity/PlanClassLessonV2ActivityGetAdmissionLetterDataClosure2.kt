/*
 * Error callback that dismisses the shared loading dialog for any Throwable, including null.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper

internal object PlanClassLessonV2ActivityGetAdmissionLetterDataClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        DialogHelper.dismissLoadingDialog()
    }
}
