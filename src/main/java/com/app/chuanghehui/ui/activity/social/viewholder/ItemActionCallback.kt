/*
 * Passes a choice from the select-report dialog to a DynamicNewsViewHolder for one dynamic item,
 * closing that dialog first.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

class ItemActionCallback internal constructor(
    private val handler: DynamicNewsViewHolder,
    private val data: NewsBean.Dynamic_data
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        DialogHelper.dismissSelectReportDialog()
        (ob as String).apply {
            // Code "6" opens the action sheet and ignores obj; any other code opens the remark
            // dialog with obj, which must be a String or the cast throws.
            when (this) {
                "6" -> {
                    handler.showActionSheet(this, data)
                }
                else -> {
                    handler.showRemarkDialog(this, obj as String, data)
                }
            }
        }
    }
}
