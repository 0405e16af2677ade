/*
 * Click handler that submits an answer: it shows a loading dialog, sends the text of etPostAnswer
 * through the activity's view model with the current question's id, then turns posting off.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.CursorWatchEditText

internal class PostAnswerSubmitClick(private val activity: PostAnswerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A rejected click returns before the dialog is shown or anything is sent.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.showLoadingDialog(activity)

        val viewModel = activity.viewModel
        val content = activity.findViewById<CursorWatchEditText>(R.id.etPostAnswer).text.toString()
        val question = activity.question
        if (question== null) {
            throw NullPointerException()
        }
        // the second parameter keeps its default value
        viewModel.sendPost(content, tag = -1, type = 4, image = question.id)
        activity.applyPostEnabled(false)
    }

}
