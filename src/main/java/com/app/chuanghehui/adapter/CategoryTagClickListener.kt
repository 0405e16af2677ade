/*
 * Handles taps on category tags in a flow layout. Each tap is logged through EventTracker and then
 * forwarded to one of two optional callbacks on PublicCourseAdapter, chosen by the tag's position.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

// Listener类
internal class CategoryTagClickListener(
    private val adapter: PublicCourseAdapter,
    private val tagList: ArrayList<PublicCourseXCXBean.Course.CourseBean.Category>
) : TagFlowLayout.OnTagClickListener{
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Position 0 logs the tag name and goes to onCategoryClickListener. Any other position
        // logs parent_id and goes to onTagClickListener.
        if (position == 0){
            EventTracker.trackEvent("click", "categoryClick", "公开课全部列表下内容分类的点击", position, tagList[position].id,tagList[position].name, "示例学堂公开课")
            adapter.onCategoryClickListener?.invoke(tagList[position])
        } else {
            EventTracker.trackEvent("click", "categoryClick", "公开课全部列表下内容分类的点击", position, tagList[position].id,tagList[position].parent_id.toString(), "示例学堂公开课")
            adapter.onTagClickListener?.invoke(tagList[position])
        }
        return true
    }
}
