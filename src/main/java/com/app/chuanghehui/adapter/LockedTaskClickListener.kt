/*
 * Handles a click on a lesson task. It drops clicks that AppUtils rejects, then opens the
 * adapter's current lesson if the task is unlocked, or shows a toast if it is not.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import kotlin.jvm.internal.Ref

internal class LockedTaskClickListener(
    private val adapter: LessonAdapter2,
    private val taskRef: Ref.ObjectRef<*>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return
        // The task is read from the shared reference at click time, so it reflects whatever
        // element holds then; any other type there makes the cast throw.
        val task = taskRef.element as PlanClassLessonV1Bean.CourseData.Modules.Tasks
        // Only status 1 counts as unlocked, and every other value shows the toast. The adapter's
        // currentLesson is passed on, not the task.
        if (task.status == 1) {
            adapter.onTaskClick(adapter.currentLesson)
        } else {
            Toast.makeText(adapter.context, "课程尚未解锁", Toast.LENGTH_SHORT).show()
        }
    }
}
