/*
 * Lists column courses in a RecyclerView with a single item layout, passing each holder its course
 * and the span count the adapter was built with.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.ColumnCourseItem
import com.app.chuanghehui.ui.activity.home.viewholder.ColumnCourseItemHolder

class ColumnCourseAdapter(context: Context,private val spanCount:Int): BaseRecyclerAdapter<ColumnCourseItem>(context){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColumnCourseItemHolder(inflater.inflate(R.layout.view_column_course_item,parent,false))
    }

    override fun getItemCount(): Int  = data!!.size

    /**
     * Every bind receives the same span count given at construction; a holder of another type is
     * skipped by the safe cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ColumnCourseItemHolder)?.bind(data!![position],spanCount)
    }

    override fun getItemViewType(position: Int): Int  =0
}
