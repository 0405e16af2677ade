/*
 * A click calls the activity's updatefellow with the current user, the content id and the fixed
 * value "1".
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class QuestionDetailPraiseClickListener(private val activity: QuestionDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updatefellow(activity.userId,activity.contentId,"1")
    }
}
