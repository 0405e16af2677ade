/*
 * A click opens the activity's share dialog for the ViewPointDetailBean that was captured when
 * this listener was built.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean

class QuestionDetailRefreshClickListener(
    private val activity: QuestionDetailActivity,
    private val bean: ViewPointDetailBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showShareDialog(bean)
    }
}
