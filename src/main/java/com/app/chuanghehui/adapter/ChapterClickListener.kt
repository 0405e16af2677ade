/*
 * Forwards a click on a chapter view to CourseListSmallAdapter.onItemClick, passing the chapter
 * captured when the listener was built.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

// Listener类
internal class ChapterClickListener(
    private val adapter: CourseListSmallAdapter,
    private val chapter: PublicCourseDetailBeanSmall.Chapter
) : View.OnClickListener{
    override fun onClick(v: View?) {
        adapter.onItemClick(chapter)
    }
}
