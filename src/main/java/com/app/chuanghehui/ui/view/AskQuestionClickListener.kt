/*
 * Click handler for the publish menu dialog that opens AskQuestionsActivity from the dialog's
 * context and then dismisses the dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View

import com.app.chuanghehui.ui.activity.social.AskQuestionsActivity

import org.jetbrains.anko.startActivity

internal class AskQuestionClickListener(private val owner: PublishMenuDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.context.startActivity<AskQuestionsActivity>()
        owner.dismiss()
    }

}
