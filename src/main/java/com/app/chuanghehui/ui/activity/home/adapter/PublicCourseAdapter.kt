/*
 * Lists the course beans nested in PublicCourseXCXBean.Course in a RecyclerView, each row a
 * PublicCourseItemHolder bound to the bean at its position.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.ui.activity.home.viewholder.PublicCourseItemHolder

class PublicCourseAdapter(context: Context):BaseRecyclerAdapter<PublicCourseXCXBean.Course.CourseBean>(context){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PublicCourseItemHolder(inflater.inflate(R.layout.view_public_course_item, parent, false))
    }

    /**
     * The inherited data list must be set before the RecyclerView asks for a count; a null list
     * throws.
     */
    override fun getItemCount(): Int = data!!.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PublicCourseItemHolder)?.bind(data!![position])
    }

    override fun getItemViewType(position: Int): Int =0
}
