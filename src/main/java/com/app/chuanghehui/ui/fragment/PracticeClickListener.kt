/*
 * Handles PracticeFragment's practice buttons. After the click check, guests go to
 * GuestModeActivity, and non-buyers of a type other than 1 go to the VIP purchase flow. Everyone
 * else opens MyPracticeActivity, with subject fields passed as extras.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.MyPracticeActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import kotlinx.android.synthetic.main.fragment_course_practice.*
import org.jetbrains.anko.startActivity

class PracticeClickListener(private val fragment: PracticeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            fragment.activity?.startActivity<GuestModeActivity>()
            return
        }
        // For example, type 2 with isBuy false goes to purchase, while type 1 skips this gate even
        // when nothing is bought. Because of the safe cast, nothing happens when the host is not a
        // CourseListV3Activity.
        if (fragment.type!=1&&!fragment.isBuy){
            (fragment.activity as? CourseListV3Activity)?.let { CourseListV3Activity.runGoBuyVip(it) }
            return
        }
        // updateSubjectView sets this label when draft_status is nonzero, so this branch resumes a
        // saved draft by passing its content and draft_id.
        if (fragment.tv_practice.text == "继续练习") {
            fragment.loading = true
            fragment.activity?.startActivity<MyPracticeActivity>(
                "class_id" to fragment.subject?.class_id.toString(),
                "class_content" to fragment.subject?.subject,
                "content" to if (fragment.subject?.draft_content==null) "" else fragment.subject?.draft_content,
                "subject_id" to fragment.subject?.id.toString(),
                "exercise_id" to "${fragment.subject?.draft_id}"
            )
        } else {
            // A new attempt has no draft to point at, so exercise_id is empty.
            fragment.loading = true
            fragment.activity?.startActivity<MyPracticeActivity>(
                "class_id" to fragment.subject?.class_id.toString(),
                "class_content" to fragment.subject?.subject,
                "content" to fragment.subject?.draft_content,
                "subject_id" to "${fragment.subject?.id}",
                "exercise_id" to ""
            )
        }
    }
}
