/*
 * Posts a comment on a video and refreshes the comment counter on screen. When called with an
 * item, it asks the activity to show an input dialog. That dialog's callback sends the text under
 * a loading dialog. On success it closes the dialogs, raises the item's count and rewrites the
 * counter on the row at the activity's current position.
 */
package com.app.chuanghehui.ui.activity.points

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.VLogVideoItemBean

class CommentListCallback(private val activity: KpDetailActivity, private val data: VLogVideoItemBean.Data) : ResultCallback {
    override fun onCallback(ob: Any) {
        // The argument must be a VLogVideoItemBean.Data, or the cast throws.
        val item = ob as VLogVideoItemBean.Data
        activity.showCallbackDialog(object : ResultCallback {
            override fun onCallback(ob: Any) {
                DialogHelper.showLoadingDialog(activity)
                // The video id comes from the constructor's data, while the count is raised on the
                // callback's item. Both outcomes dismiss the loading dialog.
                activity.httpRequest(activity.apiStores.getSendComments(mapOf("video_id" to data.pkid.toString(), "comment" to ob.toString())),
                        success = {
                            activity.dismissItemDialog()
                            item.comm_num += 1
                            val view = activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager?.findViewByPosition(activity.currentPosition)
                            view?.findViewById<TextView>(R.id.tvComments)?.text = if (item.comm_num > 0) AppUtils.formatCount(item.comm_num).toString() else "评论"
                            activity.dismissDialog()
                            DialogHelper.dismissLoadingDialog()
                        }, error = {
                    activity.toastCenter(getStringFromId(activity,R.string.error))
                    DialogHelper.dismissLoadingDialog()
                })
            }
        })
    }
}
