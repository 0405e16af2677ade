/*
 * On an allowed click, passes ImageDialog.codeOne and "1" to the owning ImageDialog's callback and
 * then calls DialogHelper.dismissFollowerTypeDialog; owner is set by the only constructor.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ShareCallbackClickListener3 : View.OnClickListener {
    private var owner: ImageDialog? = null

    constructor(dialog: ImageDialog) {
        this.owner = dialog
    }

    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            owner!!.apply {
                callback.onCallback(ImageDialog.codeOne, "1");
                DialogHelper.dismissFollowerTypeDialog()
            }
        }
    }
}
