/*
 * Adapter that turns each Category into a TextView tag for a FlowLayout, inflating
 * tag_course_category for each position and showing the category's name; the tags come from the
 * datas list passed to TagAdapter.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseXCXBean.Course.CourseBean.Category
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class CategoryTagAdapter(val inflater: LayoutInflater, val items: List<Category>?, datas: List<Category>?)
    : TagAdapter<Category>(datas){
    override fun getView(parent: FlowLayout, position: Int, t: Category): View {
        val tv = inflater.inflate(R.layout.tag_course_category, null) as TextView
        tv.text = t.name
        return tv
    }

}
