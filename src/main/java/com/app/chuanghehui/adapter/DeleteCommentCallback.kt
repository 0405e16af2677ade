/*
 * Reacts to the result of a delete prompt for the comment held by a CommentItemClickListener. On a
 * result of "1", it asks the hosting BaseActivity (found through
 * WonderfulCommentAdapter.PopupHolder.activityOf) to send a delete request. When that request's
 * handler runs, it passes the comment to onReportClick and shows a centered toast. Any other
 * result just closes the dialog.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.toastCenter

class DeleteCommentCallback(private val owner: CommentItemClickListener) : ResultCallback{

    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            // When content is "7", the comment is deleted by comment.id through deleteComment.
            // Every other content value deletes by comment_ugc_id through deleteUGC, and that
            // request also passes a third argument to httpRequest.
            if (owner.listener.content == "7") {
                (WonderfulCommentAdapter.PopupHolder.activityOf(owner.listener.popupHolder) as BaseActivity).httpRequest(
                    (WonderfulCommentAdapter.PopupHolder.activityOf(owner.listener.popupHolder) as BaseActivity).apiStores.deleteComment(owner.listener.comment.id.toString()),
                    {
                        // This runs inside the handler given to httpRequest, so onReportClick and
                        // the toast happen only when the request layer calls back, not when the
                        // request is sent.
                        owner.listener.onReportClick.invoke(owner.listener.comment)
                        (WonderfulCommentAdapter.PopupHolder.activityOf(owner.listener.popupHolder) as BaseActivity).toastCenter(
                            "删除成功"
                        )
                    }
                )
            } else {
                (WonderfulCommentAdapter.PopupHolder.activityOf(owner.listener.popupHolder) as BaseActivity).httpRequest(
                    (WonderfulCommentAdapter.PopupHolder.activityOf(owner.listener.popupHolder) as BaseActivity).apiStores.deleteUGC(owner.listener.comment.comment_ugc_id.toString()),
                    {
                        owner.listener.onReportClick.invoke(owner.listener.comment)
                        (WonderfulCommentAdapter.PopupHolder.activityOf(owner.listener.popupHolder) as BaseActivity).toastCenter(
                            "删除成功"
                        )
                    },
                    WonderfulListAdapterItemViewHolderFillDataOnClickOnCallbackClosure1x3x1x1x3
                )
            }
        } else {
            // Any result whose text is not "1" only dismisses the exit dialog, and no request is
            // sent.
            DialogHelper.dismissExitDialog()
        }
    }

}
