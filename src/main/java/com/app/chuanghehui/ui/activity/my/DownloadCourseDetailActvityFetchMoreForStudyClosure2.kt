/*
 * Error callback that only closes the loading dialog, ignoring the throwable.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.commom.utils.DialogHelper

internal object DownloadCourseDetailActvityFetchMoreForStudyClosure2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        DialogHelper.dismissLoadingDialog()
    }
}
