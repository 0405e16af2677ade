/*
 * Turns a tap on a category tag in a home-page course row into an analytics event and a launch of
 * PublicCourseV2Activity. The tapped index selects an entry of bean.categoryList, and entry 0 is
 * treated as the parent category for every other tag.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.startActivity

/**
 * 分类标签点击监听器
 *
 * 主要功能：
 * 1. 处理分类标签的点击事件
 * 2. 第一个标签只传入父分类，其他标签同时传入父分类和子分类，跳转到公开课页面
 * 3. 事件埋点统计
 *
 * 调用时机：
 * - 当用户点击分类标签时自动触发
 * - 通过TagFlowLayout的OnTagClickListener回调
 *
 * 在调用链中的位置：
 * PublicCourseItemHolder -> CategoryTagClickListener -> PublicCourseV2Activity
 */
class CategoryTagClickListener(private val holder:PublicCourseItemHolder,
                                private val bean: PublicCourseXCXBean.Course.CourseBean): TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View?,
                   position: Int,
                   parent: FlowLayout?): Boolean {
        AppUtils.isClickAllowed()
        // Position indexes categoryList directly, so the tag adapter must list categories in the
        // same order. Position 0 passes only its own id as parentId.
        if (position==0){
            EventTracker.trackEvent(
                "click", "categoryClick", "首页公开课分类", position,
                bean.categoryList[position].id,  bean.categoryList[position].parent_id.toString(), "")
            holder.activity.startActivity<PublicCourseV2Activity>("parentId" to bean.categoryList[position].id)
        }else{
            EventTracker.trackEvent(
                "click", "categoryClick", "首页公开课分类", position,
                bean.categoryList[position].id,  bean.categoryList[position].parent_id.toString(), "")
            // For example, tapping position 2 sends parentId = categoryList[0].id and sonId =
            // categoryList[2].id.
            holder.activity.startActivity<PublicCourseV2Activity>("parentId" to bean.categoryList[0].id,"sonId" to bean.categoryList[position].id)
        }
        // Returning true marks the tap as handled.
        return true
    }
}
