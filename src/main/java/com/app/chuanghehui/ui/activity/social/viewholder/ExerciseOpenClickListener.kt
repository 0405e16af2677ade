/*
 * Opens a course from a check-in card using the same routing as ExerciseNavClickListener:
 * course_type 1 dispatches on jump_status 1 to 4, and other types open CourseListV3Activity.
 * Unlike that listener, it checks no class data and passes no fromPersonalPage extra, so the
 * target screens receive whatever values are present.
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

/**
 * 打卡点击进入课程
 */
internal class ExerciseOpenClickListener(
        private val holder: NewsViewHolder2,
        private val dynamicData: NewsBean.Dynamic_data,
        private val source: String,
        private val fromPersonalPage: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dynamicData.exercise?.course_type == 1) {
            //新训练营
            when (dynamicData.exercise?.jump_status) {
                1 -> {
                    //售卖页
                    holder.activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to dynamicData.exercise?.plan_id?.toString())

                }
                2 -> {
                    //营期列表
                    holder.activity.startActivity<CourseListV3MBAActivity>("class_id" to dynamicData.exercise?.class_id, "id" to "${dynamicData.exercise?.class_info?.id}")

                }
                3 -> {
                    //播放页 V1
                    holder.activity.startActivity<PlanClassLessonV1Activity>("class_id" to dynamicData.exercise?.class_info?.id, "plan_id" to dynamicData.exercise?.plan_id)

                }
                4 -> {
                    //播放页 V2
                    holder.activity.startActivity<PlanClassLessonV2Activity>("class_id" to dynamicData.exercise?.class_id, "plan_id" to dynamicData.exercise?.plan_id)
                }
            }

        } else {
            //老训练营
            holder.activity.startActivity<CourseListV3Activity>("id" to "${dynamicData.exercise?.class_info?.id}")

        }
    }

}
