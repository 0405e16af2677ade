/*
 * Closes the report dialog, then sends option "6" to the comment dialog and any other option, with
 * d, to a confirm dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.NewsBean

class ShareResultCallback3(val holder:NewsViewHolder2, val data:NewsBean.Dynamic_data) : ResultCallback2 {
    override fun onCallback(ob: Any, d: Any) {
        DialogHelper.dismissSelectReportDialog()
        // Both ob and d are cast to String.
        if(ob as String!="6"){
            holder.showConfirmDialog(ob,d as String,data)
        }else{
            holder.showCommentDialog(ob,data)
        }

    }


}
