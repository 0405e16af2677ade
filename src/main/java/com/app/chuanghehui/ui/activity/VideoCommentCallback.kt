/*
 * Sends the text from a comment dialog as a new comment on the owning video. On success it bumps
 * the local comment count, refreshes the count label on the currently visible item, and then
 * closes the dialogs.
 */
package com.app.chuanghehui.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.VLogVideoItemBean

/**
 * 视频评论回调
 */
class VideoCommentCallback internal constructor(
    private val parent: VLogItemCallback,
    private val videoItem: VLogVideoItemBean.Data
) : ResultCallback {
    override fun onCallback(ob: Any) {
        DialogHelper.showLoadingDialog(parent.outer.activity)
        // The comment text is ob converted with toString; on failure only the loading dialog
        // closes, so the comment dialogs stay open.
        parent.outer.activity.httpRequest(parent.outer.activity.apiStores.getSendComments(mapOf("video_id" to parent.data.pkid.toString(), "comment" to ob.toString())), {
            parent.outer.activity.dismissDataDialog()
            videoItem.comm_num += 1
            val itemView = parent.outer.activity.findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager!!.findViewByPosition(parent.outer.activity.getCurrentIndexValue())
            // The label shows the formatted count when it is above zero, and the placeholder text
            // otherwise.
            itemView?.findViewById<TextView>(R.id.tvComments)!!.text = if (videoItem.comm_num > 0) AppUtils.formatCount(videoItem.comm_num).toString() else "评论"
            parent.outer.activity.dismissCallbackDialog()
            DialogHelper.dismissLoadingDialog()
        }, {
            DialogHelper.dismissLoadingDialog()
        })
    }
}
