/*
 * Reports the choice "video" to the owning MobileDataDialog's callback and then calls
 * DialogHelper.dismissWeightDialog, only when the click guard allows the click.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class VideoClickListener : View.OnClickListener {
    private var owner: MobileDataDialog? = null

    constructor(dialog: MobileDataDialog) {
        this.owner = dialog
    }

    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            owner!!.apply {
                callback.onCallback("video");
                DialogHelper.dismissWeightDialog()
            }
        }
    }
}
