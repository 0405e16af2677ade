/*
 * Routes a tap on a study-record row to a course list screen, choosing the screen and its extras
 * from the item's tabType and type. The owning view holder supplies only the Context used to start
 * the activity, and the tap is ignored when AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import org.jetbrains.anko.startActivity

internal class LessonClickListener constructor(
        private val owner: StudyRecordPlanViewHolder,
        private val item: StudyRecordItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return

        if (item.tabType == 0) {
            val type = item.type
            // With tabType 0, type 0 opens the plain list with id, type 1 opens the MBA list with
            // id and class_id, and a null or any other type does nothing.
            if (type == null || type != 0) {
                if (type != null && type == 1) {
                    owner.getContext().startActivity<CourseListV3MBAActivity>(
                            "id" to item.id.toString(),
                            "class_id" to item.class_id
                    )
                }
            } else {
                owner.getContext().startActivity<CourseListV3Activity>(
                        "id" to item.id.toString()
                )
            }
        } else {
            owner.getContext().startActivity<CourseListV3Activity>(
                    "id" to item.id.toString()
            )
        }
    }

}
