/*
 * Hands a click on one reply to the ReplyListAdapter's onItemClick callback with the reply bound
 * at construction, after AppUtils.isClickAllowed accepts the click.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesCommentRaplyBean

class RepliesClickListener (
    val adapter: ReplyListAdapter,
    val replies: ExercisesCommentRaplyBean.Data.Replies
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        adapter.onItemClick.invoke(replies)
    }
}
