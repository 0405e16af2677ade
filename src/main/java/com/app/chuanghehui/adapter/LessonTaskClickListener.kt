/*
 * Opens a lesson task when it is clicked, but only if its status is 1. Otherwise it shows a toast
 * saying the lesson is not yet unlocked.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import java.util.concurrent.atomic.AtomicReference

// Listener类
internal class LessonTaskClickListener(
    private val adapter: LessonAdapter2,
    private val taskRef: AtomicReference<PlanClassLessonV1Bean.CourseData.Modules.Tasks?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // The !! throws if taskRef holds null at click time.
        if (taskRef.get()!!.status == 1) {
            // The status is read from taskRef, but the lesson that is opened is
            // adapter.currentTask, read now.
            adapter.onLessonClick(adapter.currentTask)
        }else{
            Toast.makeText(adapter.context, "课程尚未解锁", Toast.LENGTH_SHORT).show()
        }
    }
}
