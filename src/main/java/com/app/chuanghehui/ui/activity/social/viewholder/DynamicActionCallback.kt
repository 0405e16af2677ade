/*
 * Takes the choice made in the report dialog, closes that dialog first, and then routes it: type
 * "6" goes to showAlert, and every other type goes to showConfirmDialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.NewsBean

/**
 * 动态Poup事件回掉
 */
class DynamicActionCallback internal constructor(
        private val handler: SocialNewsViewHolder,
        private val dynamicData: NewsBean.Dynamic_data
) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        DialogHelper.dismissSelectReportDialog()
        // ob must be a String, and obj must be one too unless the type is "6"; otherwise a cast
        // throws.
        val type = ob as String
        if (type != "6") {
            handler.showConfirmDialog(type, obj as String, dynamicData)
        } else {
            handler.showAlert(type, dynamicData)
        }
    }

}
