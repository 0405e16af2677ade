/*
 * Routes a tap on a check-in card to a course screen. Cards with course_type 1 dispatch on
 * jump_status to the sign-up page (1), the camp list (2) or one of two lesson players (3, 4). Any
 * other course type opens CourseListV3Activity. Both paths that open a class list check the class
 * data first; if it is missing, they show a centred toast and stop.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import org.jetbrains.anko.startActivity

/**
 * 打卡卡片点击逻辑
 */
internal class ExerciseNavClickListener(
        private val holder: NewsViewHolder2,
        private val dynamicData: NewsBean.Dynamic_data,
        private val source: String,
        private val fromPersonalPage: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null exercise makes course_type null, so it takes the else branch, where the null
        // class_info then produces the toast.
        if (dynamicData.exercise?.course_type == 1) {
            //新训练营
            when (dynamicData.exercise?.jump_status) {
                1 -> {
                    //售卖页
                    holder.activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to dynamicData.exercise?.plan_id?.toString())

                }
                2 -> {
                    //营期列表
                    if (dynamicData.exercise?.class_info == null || dynamicData.exercise?.class_id == null || dynamicData.exercise?.class_id == 0) {
                        holder.context.toastCenter("该课程已下架")
                        return
                    }
                    // class_id is passed with its own type, while id is turned into text from
                    // class_info.id.
                    holder.activity.startActivity<CourseListV3MBAActivity>(
                            "class_id" to dynamicData.exercise?.class_id,
                            "id" to "${dynamicData.exercise?.class_info?.id}",
                            "fromPersonalPage" to true
                    )

                }
                3 -> {
                    //播放页 V1
                    holder.activity.startActivity<PlanClassLessonV1Activity>(
                            "class_id" to dynamicData.exercise?.class_info?.id,
                            "plan_id" to dynamicData.exercise?.plan_id
                    )

                }
                4 -> {
                    //播放页 V2
                    holder.activity.startActivity<PlanClassLessonV2Activity>(
                            "class_id" to dynamicData.exercise?.class_id,
                            "plan_id" to dynamicData.exercise?.plan_id
                    )
                }
            }

        } else {
            //老训练营
            if (dynamicData.exercise?.class_info == null) {
                holder.context.toastCenter("该课程已下架")
                return
            }
            holder.activity.startActivity<CourseListV3Activity>("id" to "${dynamicData.exercise?.class_info?.id}", "fromPersonalPage" to true)

        }
    }

}
