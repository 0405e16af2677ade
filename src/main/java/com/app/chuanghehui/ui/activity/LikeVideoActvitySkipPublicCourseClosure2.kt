/*
 * An error handler that ignores the throwable, including null, and only dismisses the shared
 * loading dialog.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper

internal object LikeVideoActvitySkipPublicCourseClosure2 : Function1<Throwable?, kotlin.Unit> {

    override operator fun invoke(e: Throwable?) {
        DialogHelper.dismissLoadingDialog()
    }
}
