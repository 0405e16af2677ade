/*
 * Handles a tap on a class entry in a viewpoint detail by picking a course screen from the class's
 * numeric jump status and starting it through the context taken from the component. The bean is
 * read again on every click, so the route follows whatever the detail holds at that moment.
 * Statuses outside 0 to 4, or a missing status, start nothing.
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

class ClassDetailClickListener(private val component:ViewPointDetailComponentArtical,private val detail: ViewPointDetailBean):View.OnClickListener {
    // Opens the course page that matches the class's jump status
    override fun onClick(v: View?) {
            // Each branch walks the same safe-call chain. A null content or class_detail makes
            // jump_status null, so no comparison matches and the click is ignored.
            when{
                detail.content?.class_detail?.jump_status==1->{
                    // plan_id is sent as a string, and a null plan_id becomes the text "null"
                    // through Kotlin's nullable toString.
                    component.contextOf().startActivity<CourseSignUpDetailsActivity>(
                        "plan_id" to detail.content?.class_detail?.plan_id.toString()
                    )
                }
                detail.content?.class_detail?.jump_status==2->{
                    // class_id keeps its bean type while the class_info id is turned into a
                    // string, so a missing class_info sends "null".
                    component.contextOf().startActivity<CourseListV3MBAActivity>(
                        "class_id" to detail.content?.class_detail?.class_id,
                        "id" to detail.content?.class_detail?.class_info?.id.toString()
                    )
                }
                detail.content?.class_detail?.jump_status==3->{
                    // Unlike status 1, both extras here keep their bean types with no string
                    // conversion, and the same holds for status 4.
                    component.contextOf().startActivity<PlanClassLessonV1Activity>(
                        "class_id" to detail.content?.class_detail?.class_id,
                        "plan_id" to detail.content?.class_detail?.plan_id
                    )
                }

                detail.content?.class_detail?.jump_status==4->{
                    component.contextOf().startActivity<PlanClassLessonV2Activity>(
                        "class_id" to detail.content?.class_detail?.class_id,
                        "plan_id" to detail.content?.class_detail?.plan_id
                    )
                }
                detail.content?.class_detail?.jump_status==0->{
                    component.contextOf().startActivity<CourseListV3Activity>(
                        "id" to detail.content?.class_detail?.class_info?.id.toString()
                    )
                }
        }
    }
}
