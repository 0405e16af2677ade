/*
 * Finishes the held AnswerDetailActivity whenever the attached view is clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class AnswerBackClickListener(private val activity: AnswerDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
