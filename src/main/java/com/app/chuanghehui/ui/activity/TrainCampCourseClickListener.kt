/*
 * Opens the course list for a training camp. It picks the course in this order: the bean's last
 * learned course, then the activity's courseId, and otherwise it shows a toast.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.TrainCampDetailBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import org.jetbrains.anko.startActivity

class TrainCampCourseClickListener(
    private val activity: TrainingCampActivity,
    private val bean: TrainCampDetailBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A last_learned of 0 means no course was learned. Any other value is turned into a
        // String, so both launch branches pass "id" as text.
        if (bean.last_learned != 0) {
            activity.startActivity<CourseListV3MBAActivity>(
                "id" to bean.last_learned.toString(),
                "fromAudio" to false,
                "class_id" to bean.class_id
            )
        } else if (activity.courseId != "0") {
            // courseId is compared with the text "0", not a number.
            activity.startActivity<CourseListV3MBAActivity>(
                "id" to activity.courseId,
                "fromAudio" to false,
                "class_id" to bean.class_id
            )
        } else {
            // Reached when neither source gives a course id, so no screen is opened.
            AppUtils.showActivityIconToast(activity, "未获取到课程", null)
        }
    }
}
