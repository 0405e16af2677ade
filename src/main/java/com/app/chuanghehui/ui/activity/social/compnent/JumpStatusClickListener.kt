/*
 * Routes a tap on a viewpoint's linked class to one of several course screens chosen by
 * class_detail.jump_status, forwarding class and plan ids as extras. Values 0 to 4 each open a
 * screen; null or any other value does nothing.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import org.jetbrains.anko.startActivity

/**
 * 跳转状态点击监听器
 */
internal class JumpStatusClickListener(
    private val component: ViewPointDetailComponent,
    private val viewPointDetailBean: ViewPointDetailBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Status 0 is handled before the when and returns at once, opening the course list with
        // the class_info id as courseId.
        if (viewPointDetailBean.content?.class_detail?.jump_status == 0) {
            component.context.startActivity<CourseListV3Activity>("courseId" to viewPointDetailBean.content?.class_detail?.class_info?.id.toString())
            return
        }
        when (viewPointDetailBean.content?.class_detail?.jump_status) {
            //去报名详情页面
            1 -> {
                // plan_id is sent as a string, or as null when class_detail is null.
                component.context.startActivity<CourseSignUpDetailsActivity>(
                    "plan_id" to viewPointDetailBean.content?.class_detail?.let { it.plan_id.toString() }
                )
            }

            //去MBA课程页面
            2 -> {
                // class_id passes through unconverted while courseId is converted to a string.
                component.context.startActivity<CourseListV3MBAActivity>(
                    "class_id" to viewPointDetailBean.content?.class_detail?.class_id,
                    "courseId" to viewPointDetailBean.content?.class_detail?.class_info?.id.toString()
                )
            }

            3 -> {
                // Statuses 3 and 4 send the same class_id and plan_id extras, unconverted, and
                // differ only in the target lesson screen.
                component.context.startActivity<PlanClassLessonV1Activity>(
                    "class_id" to viewPointDetailBean.content?.class_detail?.class_id,
                    "plan_id" to viewPointDetailBean.content?.class_detail?.plan_id
                )
            }

            4 -> {
                component.context.startActivity<PlanClassLessonV2Activity>(
                    "class_id" to viewPointDetailBean.content?.class_detail?.class_id,
                    "plan_id" to viewPointDetailBean.content?.class_detail?.plan_id
                )
            }
        }
    }
}
