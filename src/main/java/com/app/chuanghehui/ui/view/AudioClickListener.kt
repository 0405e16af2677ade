/*
 * Reports the choice "audio" to the owning MobileDataDialog's callback and then calls
 * DialogHelper.dismissWeightDialog, but only when AppUtils.ClickGuard.isClickAllowed() returns
 * true.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class AudioClickListener : View.OnClickListener {
    private var owner: MobileDataDialog? = null

    constructor(dialog: MobileDataDialog) {
        this.owner = dialog
    }

    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            // owner is set by the only constructor, so the !! holds here.
            owner!!.apply {
                callback.onCallback("audio");
                DialogHelper.dismissWeightDialog()
            }
        }
    }
}
