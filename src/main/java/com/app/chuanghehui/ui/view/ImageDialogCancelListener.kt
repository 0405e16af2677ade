/*
 * On a guarded tap of the ImageDialog close icon, it reports ImageDialog.codeTwo with "1" to the
 * owner's callback, then dismisses through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ImageDialogCancelListener(private val owner: ImageDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        owner.callback.onCallback(ImageDialog.codeTwo,"1")
        DialogHelper.dismissFollowerTypeDialog()
    }
}
