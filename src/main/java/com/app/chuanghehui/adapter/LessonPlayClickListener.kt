/*
 * Handles a tap by calling the adapter's onDownloadClick with the lesson and a one-based position,
 * so the row at position 0 is passed as 1.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.Lessons

class LessonPlayClickListener(
    private val adapter: LessonAdapter,
    private val lesson: Lessons.Lesson,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Taps do nothing unless the adapter's hideFreeTag is set.
        if (adapter.hideFreeTag) {
            adapter.onDownloadClick.invoke(lesson, position + 1)
        }
    }
}
