/*
 * Click handler for a MobileDataDialog: when AppUtils.isClickAllowed() permits it, reports "audio"
 * through the dialog's callback, then closes the weight dialog via DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class AudioClickListener2(private val owner: MobileDataDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed().not()) return
        owner.callback.onCallback("audio")
        DialogHelper.dismissWeightDialog()
    }

}
