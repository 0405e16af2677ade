/*
 * Builds one tag view per course category for a FlowLayout, showing the category's name. The
 * TagAdapter base is given dataList and calls getView for each position when the layout is filled.
 */
package com.app.chuanghehui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.ArrayList

class CategoryTagAdapter2 internal constructor(val inflater: LayoutInflater, val tags: ArrayList<PublicCourseXCXByTypeBean.CourseBean.Category>, dataList: List<PublicCourseXCXByTypeBean.CourseBean.Category>) :
    TagAdapter<PublicCourseXCXByTypeBean.CourseBean.Category>(dataList) {
    override fun getView(parent: FlowLayout, position: Int, tag: PublicCourseXCXByTypeBean.CourseBean.Category): View {
            // The cast requires the root of item_category_choose to be a TextView. Inflating with
            // a null parent creates a view that is not attached to the FlowLayout.
            val tv = inflater.inflate(R.layout.item_category_choose, null) as TextView
            tv.text = tag.name
            return tv
    }


}
