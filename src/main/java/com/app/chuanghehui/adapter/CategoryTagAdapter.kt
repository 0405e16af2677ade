/*
 * Feeds course category tags to a FlowLayout tag list. Each tag is drawn as a TextView inflated
 * from item_category_tag_text that shows its name.
 */
package com.app.chuanghehui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class CategoryTagAdapter(
    val inflater: LayoutInflater,
    private val categoryList: List<PublicCourseXCXBean.Course.CourseBean.Category>,
    datas: List<PublicCourseXCXBean.Course.CourseBean.Category>
) :  TagAdapter<PublicCourseXCXBean.Course.CourseBean.Category>(datas) {
    override fun getView(parent: FlowLayout, position: Int, tag: PublicCourseXCXBean.Course.CourseBean.Category): View {
        // The cast requires the layout's root view to be a TextView. Inflating with a null parent
        // gives the tag no parent layout params.
        val tv = inflater.inflate(R.layout.item_category_tag_text, null) as TextView
        tv.text = tag.name
        return tv
    }


}
