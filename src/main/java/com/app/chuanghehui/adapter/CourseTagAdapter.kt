package com.app.chuanghehui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 课程标签
 */
class CourseTagAdapter(
    private val inflater: LayoutInflater,
    datas: List<String>,
    private val labels: List<String>
) : TagAdapter<String>(datas) {
    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        val tv = inflater.inflate(R.layout.item_flowlayout_public_course, parent, false) as TextView
        tv.text = labels[position]
        return tv
    }
}
