/*
 * On an allowed click, passes "hahh" and "1" to the owning CallbackDialog2's callback, then calls
 * DialogHelper.dismissShareCardDialog; owner is set by the only constructor.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ShareWxClickListener : View.OnClickListener {
    private var owner: CallbackDialog2? = null

    constructor(dialog: CallbackDialog2) {
        this.owner = dialog
    }


    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            owner!!.apply {
                callback.onCallback("hahh","1");
                DialogHelper.dismissShareCardDialog()
            }
        }
    }
}
