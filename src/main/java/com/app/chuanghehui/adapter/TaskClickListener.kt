/*
 * Handles a lesson row click once the AppUtils.isClickAllowed() check passes. A task with status 1
 * goes to the adapter's onItemClick, and any other status shows a short toast saying the course is
 * not unlocked, using the adapter's context.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PlanClassLessonV1Bean

class TaskClickListener(
    private val adapter: PlanClassLessonAdapter, 
    private val task: PlanClassLessonV1Bean.CourseData.Modules.Tasks
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (task.status == 1) {
            adapter.onItemClick(task)
        } else {
            Toast.makeText(adapter.context, "课程尚未解锁", Toast.LENGTH_SHORT).show()
        }
    }
}
