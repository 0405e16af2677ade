package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean

/**
 * 公开课全部分类的网格，当前分类高亮
 */
class CategoryGridAdapter(
    private val context: Context,
    private val currentCategoryId: Int,
    private val categories: List<PublicCourseCategoryXCXBean>
) : BaseAdapter() {

    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): PublicCourseCategoryXCXBean = categories[position]

    override fun getItemId(position: Int): Long = categories[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val tv = (convertView as? TextView)
                ?: LayoutInflater.from(context).inflate(R.layout.item_category_choose, parent, false) as TextView
        val category = categories[position]
        tv.text = category.category
        tv.setTextColor(if (category.id == currentCategoryId) Color.parseColor("#C27C44") else Color.parseColor("#333333"))
        return tv
    }
}
