/*
 * Opens a lesson task on tap when it is unlocked. If AppUtils.isClickAllowed lets the click
 * through and the task's status is 1, the position and the adapter's lessonId go to onTaskClick.
 * Any other status shows a short 课程尚未解锁 toast instead.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import java.util.concurrent.atomic.AtomicReference

class TaskClickListener3(
    private val adapter: LessonAdapter2,
    private val temp: AtomicReference<PlanClassLessonV1Bean.CourseData.Modules.Tasks?>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The task is read from the AtomicReference at click time, and !! throws if the reference
        // still holds null.
        if (temp.get()!!.status == 1) {
            adapter.onTaskClick.invoke(position, adapter.lessonId)
        } else {
            Toast.makeText(adapter.context, "课程尚未解锁", Toast.LENGTH_SHORT).show()
        }
    }
}
