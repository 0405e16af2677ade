/*
 * On an allowed click, passes "hahh" and "1" to the CertificateDialog2 callback, then calls
 * DialogHelper.dismissCourseSimpleDialog, the same dismiss the dialog's back key uses.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class LearnClickListener3 : View.OnClickListener {
    private var owner: CertificateDialog2? = null

    constructor(dialog: CertificateDialog2) {
        this.owner = dialog
    }

    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            owner!!.apply {
                callback.onCallback("hahh","1")
                DialogHelper.dismissCourseSimpleDialog()
            }
        }
    }
}
