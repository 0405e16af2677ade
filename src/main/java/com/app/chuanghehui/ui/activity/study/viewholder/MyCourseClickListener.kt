/*
 * Opens the screen that matches a tapped MyCourse. Clicks that AppUtils.isClickAllowed rejects are
 * dropped. An expired plan course only shows a toast. Otherwise the course type, and for plans the
 * plan_model, picks which activity to start and which extras to pass.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.MyCourse
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.study.SingleCoursesListActivity
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

class MyCourseClickListener(private val holder: MyCourseViewHolder,
                            private val course: MyCourse,
                            private val flag: Boolean?
):View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // Only type 0 is blocked when expired. An expired type 1 or 2 course, such as is_expire 1
        // with type 2, still navigates.
        if (course.is_expire == 1 && course.type == 0) {
            holder.contextOf().toastCenter(getStringFromId(holder.contextOf(), R.string.course_expired))
            return
        }
        // A type outside 0, 1 and 2 matches no branch, so the click does nothing.
        when (course.type) {
            // plan_model 0 passes class_id and plan_id, and 1 passes only class_id. Any other
            // value opens the sign-up details screen with plan_id sent as a String.
            0 -> when (course.plan_model) {
                0 -> holder.contextOf().startActivity<PlanClassLessonV1Activity>(
                        "class_id" to course.class_id,
                        "plan_id" to course.id
                )
                1 -> holder.contextOf().startActivity<PlanClassLessonV2Activity>("class_id" to course.class_id)
                else -> holder.contextOf().startActivity<CourseSignUpDetailsActivity>("plan_id" to
                        course.id.toString())
            }
            1 -> {
                holder.contextOf().startActivity<SingleCoursesListActivity>("title" to
                        course.title)
            }
            2 -> {
                holder.contextOf().startActivity<PublicCourseV2Activity>()
            }
        }
    }
}
