/*
 * Forwards a click on a comment reply to the adapter's onUserClick with the reply data captured at
 * creation, unless ClickGuard disallows it.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesCommentRaplyBean

class CommentReplyClickListener2(private val adapter: ExercisesCommentRaplyAdapter, private val data: ExercisesCommentRaplyBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.ClickGuard.isClickAllowed()) return
        adapter.onUserClick(data)
    }
}
