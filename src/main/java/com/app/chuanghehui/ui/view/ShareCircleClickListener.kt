/*
 * On a guarded tap, reports the owner ShareDialog2's shareCircleCode (2) to its callback. It does
 * not dismiss the dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class ShareCircleClickListener(private val owner: ShareDialog2) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        owner.callback.onCallback(owner.shareCircleCode)
    }
}
