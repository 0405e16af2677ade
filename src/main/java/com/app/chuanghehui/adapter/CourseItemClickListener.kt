package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean.CourseBean

/** 公开课列表项点击 */
class CourseItemClickListener(
    private val onItemClick: (CourseBean, Int) -> Unit,
    private val course: CourseBean,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        onItemClick(course, position)
    }
}
