/*
 * Passes a click to the owning comment-reply adapter's onLikeClick callback with the bound reply
 * data, unless AppUtils.ClickGuard refuses it.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesCommentRaplyBean

class ReplyClickListener2(private val owner: ExercisesCommentRaplyAdapter, private val data: ExercisesCommentRaplyBean.Data) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }

        // A null onLikeClick means the click is silently ignored.
        owner.onLikeClick?.invoke(data)
    }
}
