/*
 * Binds a home item of column courses: it fills the title row from the item's title, subtitle and
 * more link, then shows the item's column courses in a linear list through a new
 * ColumnCourseAdapter.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.ColumnCourseAdapter
import com.app.chuanghehui.ui.activity.home.component.TitleComponent
import com.app.chuanghehui.base.adapter.BaseViewHolder

class ColumnViewHolder(itemView: View) : BaseViewHolder(itemView) {

      fun bindColumns(data: HomeItem) {
        itemView.findViewById<TitleComponent>(R.id.tcColumnModule).bind(data.title ?: "", data.subtitle ?: "", 9, more = data.more)

        val columnCourses = data.column_course
        // A null or empty column_course list leaves the list untouched, so no adapter is set for
        // it on that bind.
        if (columnCourses?.isNotEmpty() == true) {
            val adapter = ColumnCourseAdapter(getContext(), 0)
            itemView.findViewById<RecyclerView>(R.id.rvColumn).initLinear(adapter)
            adapter.setData(columnCourses)
        }
    }
}
