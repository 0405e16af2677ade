/*
 * Moves the self-examination pager forward one question at a time and submits the exam from the
 * last page. A click must pass the click throttle, have a non-empty subject list and pass the
 * current question's completion check. The loading flag set here stops a second click on the last
 * page from submitting again.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import kotlinx.android.synthetic.main.activity_self_examine.*

class NextQuestionClickListener(private val activity: SelfExamineActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (SelfExamineActivity.getSubjects(activity).isEmpty()) {
            return
        }
        if (!SelfExamineActivity.isCurrentComplete(activity)) {
            return
        }
        // On type_id 2 questions with exactly one option checked, the first click reveals tv_hint
        // and stops; the next click hides it and advances.
        if (SelfExamineActivity.getSubjects(activity)[activity.vp_question.currentItem].type_id == 2) {
            val count = SelfExamineActivity.getSubjects(activity)[activity.vp_question.currentItem].item!!.count { it.is_check }
            // A single checked option on this question type first shows a hint
            if (count == 1 && activity.tv_hint.visibility == View.INVISIBLE) {
                activity.tv_hint.visibility = View.VISIBLE
                return
            }
            activity.tv_hint.visibility = View.INVISIBLE
        }
        // With five subjects, pages 0 to 3 move forward and page 4 triggers submission.
        if (activity.vp_question.currentItem < SelfExamineActivity.getSubjects(activity).size - 1) {
            activity.vp_question.currentItem = activity.vp_question.currentItem + 1
        } else if (activity.vp_question.currentItem == SelfExamineActivity.getSubjects(activity).size - 1) {
            if (activity.loading) {
                return
            }
            activity.loading = true
            SelfExamineActivity.submitExamFromOuter(activity)
        }
    }
}
