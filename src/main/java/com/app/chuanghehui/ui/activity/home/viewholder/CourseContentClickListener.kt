/*
 * Handles a tap on a public-course item: if the click-throttle check passes and the tracking event
 * is sent, it opens one of two course-list screens based on the bean's is_whole flag, passing the
 * bean id as a string.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3HeraldActivity
import org.jetbrains.anko.startActivity

/**
 * 课程内容点击监听器
 *
 * 主要功能：
 * 1. 处理课程内容的点击事件
 * 2. 根据课程类型跳转到不同的列表页面
 * 3. 事件埋点统计
 *
 * 调用时机：
 * - 当用户点击课程内容时自动触发
 * - 通过内容点击事件回调
 *
 * 在调用链中的位置：
 * PublicCourseItemHolder -> CourseContentClickListener
 */
class CourseContentClickListener(private val holder:PublicCourseItemHolder, private val bean: PublicCourseXCXBean.Course.CourseBean): View.OnClickListener {
    override fun onClick(view: View?) {
        // 防止重复点击
        if(!AppUtils.isClickAllowed()) return
        // 埋点统计
        EventTracker.trackEvent("click", "contentClick", "内容的点击", 0, bean.id, "公开课", "")
        // An is_whole of 0 opens the herald list with class_id 0. Any other value, such as 1,
        // opens CourseListV3Activity with only the id.
        if(bean.is_whole ==0)
            holder.context.startActivity<CourseListV3HeraldActivity>("id" to bean.id.toString(),"class_id" to 0)
        else
            holder.context.startActivity<CourseListV3Activity>("id" to bean.id.toString())
    }
}
