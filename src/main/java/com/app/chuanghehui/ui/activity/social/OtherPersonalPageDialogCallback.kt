/*
 * Closes the report-reason dialog, then sends the chosen code either to an edit dialog or straight
 * to reportUser.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper

class OtherPersonalPageDialogCallback(private val activity: OtherPersonalPageActivity) :
    ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        DialogHelper.dismissSelectReportDialog()
        val event = ob as String
        // Any code other than "6" casts obj to String, which throws if obj is not a String.
        if (event == "6") {
            activity.showEditReportDialog(event)
        } else {
            activity.reportUser(event, obj as String)
        }
    }
}
