/*
 * Handles taps on category tags in a flow layout. Each tap logs a click event with the tag's index
 * and id, then hands the tapped category to the owning adapter. Index 0 logs the tag name and
 * calls onItemClickType1. Any other index logs parent_id and calls onItemClickType2.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList

class CategoryTagClickListener2(
    private val owner: PublicCourseAdapter3,
    private val tagList: ArrayList<PublicCourseXCXByTypeBean.CourseBean.Category>,
    private val pos: Int) : TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (position == 0) {
            EventTracker.trackEvent(
                "click",
                "categoryClick",
                "公开课全部列表下内容分类的点击",
                position,
                tagList[position].id,
                tagList[position].name,
                "示例学院公开课"
            )
            owner.onItemClickType1(tagList[position], pos)
        } else {
            EventTracker.trackEvent(
                "click",
                "categoryClick",
                "公开课全部列表下内容分类的点击",
                position,
                tagList[position].id,
                tagList[position].parent_id.toString(),
                "示例学院公开课"
            )
            owner.onItemClickType2(tagList[position], pos)
        }
        return true
    }
}
