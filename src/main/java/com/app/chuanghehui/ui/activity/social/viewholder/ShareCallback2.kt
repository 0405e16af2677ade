/*
 * Handles a chosen report reason by first closing the reason dialog. Reason "6" goes to the event
 * dialog, and any other reason goes to the remark dialog with the second value.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.NewsBean

class ShareCallback2(val owner: NewsViewHolder, val data: NewsBean.Dynamic_data) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        DialogHelper.dismissSelectReportDialog()
        // Both values are cast to String, so a non-string value throws ClassCastException.
        val reasonCode = ob as String
        if (reasonCode == "6") {
            owner.showEventDialog(reasonCode, data)
        } else {
            owner.showRemarkDialog(reasonCode, obj as String, data)
        }
    }
}
