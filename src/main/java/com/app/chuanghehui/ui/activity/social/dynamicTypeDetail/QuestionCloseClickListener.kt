/*
 * Finishes the held QuestionDetailActivity whenever the view it is attached to is clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class QuestionCloseClickListener(private val activity: QuestionDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
