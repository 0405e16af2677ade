/*
 * Callback with no arguments that closes the shared loading dialog through DialogHelper when it is
 * invoked.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper

object OfflineCourseItemHolderFillInDataClosure1x3x2x3 : () -> Unit {
    override fun invoke() {
        DialogHelper.dismissLoadingDialog()
    }

}
