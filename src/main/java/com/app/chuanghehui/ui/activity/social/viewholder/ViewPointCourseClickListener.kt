/*
 * Opens the course screen that a viewpoint links to. For course_type 1, jump_status picks one of
 * four screens; any other course_type, including null, opens CourseListV3Activity.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import org.jetbrains.anko.startActivity

internal class ViewPointCourseClickListener(private val holder: DynamicNewsViewHolder, private val data: NewsBean.Dynamic_data, private val source: String, flag: Boolean) : View.OnClickListener {

  override fun onClick(v: View?) {
    when(data.viewpoints?.course_type){
      1 -> {
        // A jump_status outside 1 to 4, or null, opens nothing.
        when(data.viewpoints?.jump_status){
          // plan_id is sent as a String here but passed unconverted in cases 3 and 4.
          1 -> holder.activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to data.viewpoints?.plan_id?.toString())
          2 -> holder.activity.startActivity<CourseListV3MBAActivity>("class_id" to data.viewpoints?.class_id, "id" to "${data.viewpoints?.class_info?.id}")
          // Case 3 takes class_id from class_info.id, while case 4 uses viewpoints.class_id.
          3 -> holder.activity.startActivity<PlanClassLessonV1Activity>("class_id" to data.viewpoints?.class_info?.id, "plan_id" to data.viewpoints?.plan_id)
          4 -> holder.activity.startActivity<PlanClassLessonV2Activity>("class_id" to data.viewpoints?.class_id, "plan_id" to data.viewpoints?.plan_id)
        }
      }else -> {
        // A missing class_info or id sends the text "null" as id.
        holder.activity.startActivity<CourseListV3Activity>("id" to data.viewpoints?.class_info?.id.toString())
      }
    }

  }
}
