package com.app.chuanghehui.ui.activity.social

import android.view.View

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.CursorWatchEditText

internal class PostAnswerSubmitClick(private val activity: PostAnswerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.showLoadingDialog(activity)

        val viewModel = PostAnswerActivity.getViewModelOf(activity)
        val content = activity.findViewById<CursorWatchEditText>(R.id.etPostAnswer).text.toString()
        val question = PostAnswerActivity.getQuestionOf(activity)
        if (question== null) {
            throw NullPointerException()
        }
        // the second parameter keeps its default value
        viewModel.forwardSubmitPost(content, parentId = -1, type = 4, questionId = question.id)
        PostAnswerActivity.updatePostButton(activity,false)
    }

}
