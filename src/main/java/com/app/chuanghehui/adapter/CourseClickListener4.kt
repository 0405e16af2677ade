/*
 * Forwards a click on a course row to the list adapter's onItemClick, passing the course data
 * fixed when this listener was built.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.BusinessStudyBean

internal class CourseClickListener4(
    private val adapter: CourseListAdapter2,
    private val data: BusinessStudyBean.Course.Data,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(data)
    }
}
