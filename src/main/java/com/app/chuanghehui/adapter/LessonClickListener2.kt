/*
 * Forwards a tap to the adapter's onItemClick callback with the lesson fixed when this listener
 * was built.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.Lessons

class LessonClickListener2(
    private val adapter: LessonAdapter,
    private val lesson: Lessons.Lesson
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClick.invoke(lesson)
    }
}
