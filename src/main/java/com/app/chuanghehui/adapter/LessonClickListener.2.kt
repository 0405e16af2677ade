/*
 * Reacts to a tap on a lesson row. Repeated taps are throttled first; then the lesson opens if its
 * task is unlocked, or a short toast is shown if it is locked.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PlanClassLessonV1Bean

/**
 * 课程列表项点击监听器
 */
internal class LessonClickListener(
    private val adapter: LessonAdapter2,
    private val task: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps rejected by AppUtils.isClickAllowed are dropped before the task is read.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // The reference's element must be a Tasks object, or the cast throws. Status 1 opens the
        // lesson; any other value, for example 0, shows the locked toast.
        val taskItem = task.element as PlanClassLessonV1Bean.CourseData.Modules.Tasks
        if (taskItem.status == 1) {
            // 课程已开放，调用课程点击事件
            adapter.onLessonClick(position, adapter.moduleId)
        } else {
            // 课程未开放，显示提示
            Toast.makeText(adapter.context, "课程尚未解锁", Toast.LENGTH_SHORT).show()
        }
    }

}
