/*
 * Waits until the title TextView has been laid out. It then limits the tips TextView's lines
 * according to the title's line count and fills the tips with the lecturer's name and title.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseXCXBean

/**
 * 讲师标签布局监听器
 *
 * 主要功能：
 * 1. 监听标题文本布局完成事件
 * 2. 根据标题行数动态调整提示文本的行数
 * 3. 设置讲师信息文本
 *
 * 调用时机：
 * - 当课程标题文本布局完成后自动触发
 * - 通过ViewTreeObserver的OnGlobalLayoutListener回调
 *
 * 在调用链中的位置：
 * PublicCourseItemHolder -> LecturerTipsLayoutListener
 */
class LecturerTipsLayoutListener(private val itemView:View,
                                 private val holder:PublicCourseItemHolder,
                                 private val bean: PublicCourseXCXBean.Course.CourseBean):ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // lineCount stays 0 until the title has laid out its text, so earlier layout passes are
        // skipped.
        if (itemView.findViewById<TextView>(R.id.tv_title).lineCount > 0) {
            // Removing this listener from the title's observer makes the adjustment run only once.
            itemView.findViewById<TextView>(R.id.tv_title).viewTreeObserver.removeOnGlobalLayoutListener(this)
            // A one-line title leaves room for two tips lines. A title of two or more lines allows
            // one.
            itemView.findViewById<TextView>(R.id.tv_tips).maxLines = if ( itemView.findViewById<TextView>(R.id.tv_title).lineCount==1) 2 else 1
            itemView.findViewById<TextView>(R.id.tv_tips).text = bean.lecturer_name+" · "+bean.lecturer_title
        }
    }
}
