/*
 * Click handler for a GroupBuyCongratsDialog: when the click guard allows it, it dismisses the
 * notice dialog and reports "close" with the id of the dialog's first notice to its callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class NoticeCloseClickListener(private val dialog: GroupBuyCongratsDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            DialogHelper.dismissNoticeDialog()
            // The notice list must hold at least one entry, or [0] throws.
            GroupBuyCongratsDialog.getCallback(dialog).onCallback("close", GroupBuyCongratsDialog.getNotices(dialog)[0].id)
        }
    }
}
