/*
 * Click handler for a study record row that chooses among three screens from the caller's type and
 * the item's fields. It passes the matching id as an extra, and only after the shared click
 * throttle allows the click.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import org.jetbrains.anko.startActivity

class StudyRecordClickListener(private val holder: StudyRecordViewHolder, private val item: StudyRecordItem,private val type:Int?):View.OnClickListener{

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        // A caller type of 2 or an item type of 0 always opens the course list, even if a class id
        // is set; a null caller type falls through to the item type check.
        if(type == 2||item.type==0){
            holder.context.startActivity<CourseListV3Activity>("id" to item.id.toString())
        }else{
             // A class id of 0 opens sign-up details with the plan id as a string; any other class
             // id opens the class lessons with the raw id.
             if (item.mini_mba_class_id == 0) {
                 holder.activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to
                         item.plan_id.toString())
             } else {
                 holder.activity.startActivity<PlanClassLessonV2Activity>("class_id" to
                         item.mini_mba_class_id)
            }
        }
    }

}
