/*
 * Handles the chosen report reason. It closes the reason dialog, then sends reason "6" straight to
 * confirmation and opens the remark dialog for any other reason, with obj as its text.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.NewsBean

class ShareResultCallback2 internal constructor(
        private val holder: NewsDynamicViewHolder,
        private val dynamicData: NewsBean.Dynamic_data
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        DialogHelper.dismissSelectReportDialog()
        // ob must be a String, and obj must be too for reasons other than "6", or the casts throw.
        val reasonId = ob as String
        if (reasonId != "6")
            holder.showRemarkDialog(reasonId, obj as String, dynamicData)
        else
            holder.showConfirm(reasonId, dynamicData)
    }
}
