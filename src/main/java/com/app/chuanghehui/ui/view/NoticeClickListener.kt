/*
 * Forwards a click to the dialog's callback with the first notice's type and type_ref_id, unless
 * AppUtils.ClickGuard rejects it.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class NoticeClickListener(private val viewHolder: GroupBuyCongratsDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // Only the first notice in notices is reported, so the list must hold at least one entry.
        viewHolder.callback.onCallback(
            viewHolder.notices[0].type,
            viewHolder.notices[0].type_ref_id
        )
    }
}
