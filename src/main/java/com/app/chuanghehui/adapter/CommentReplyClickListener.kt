/*
 * Forwards a click on a reply row to the adapter's onContentClick with the reply data it was built
 * with, unless AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesCommentRaplyBean

internal class CommentReplyClickListener(
    private val adapter: ExercisesCommentRaplyAdapter,
    private val data: ExercisesCommentRaplyBean.Data
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onContentClick(data)
    }
}
