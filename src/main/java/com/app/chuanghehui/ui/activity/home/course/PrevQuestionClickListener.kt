/*
 * Moves the self-examination pager back one question once the click throttle allows it.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import kotlinx.android.synthetic.main.activity_self_examine.*

class PrevQuestionClickListener(private val activity: SelfExamineActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // On the first question the click is ignored, so the index never goes below 0.
        if (activity.vp_question.currentItem > 0) {
            activity.vp_question.currentItem = activity.vp_question.currentItem - 1
        }
    }
}
