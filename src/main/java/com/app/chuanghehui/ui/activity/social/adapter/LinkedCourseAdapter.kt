/*
 * Shows LinkedCourse rows, each inflated from item_linked_course and filled by
 * LinkedCourseViewHolder with its position and the optional check callback. All rows share one
 * view type. The base adapter's data list must be non-null before the list is laid out, since both
 * the count and binding dereference it with !!.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.activity.social.viewholder.LinkedCourseViewHolder

class LinkedCourseAdapter(context: Context,
                          private val onItemClick: ((pos: Int, check: Boolean) -> Unit)?) : BaseRecyclerAdapter<LinkedCourse>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_linked_course, parent, false)
        return LinkedCourseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LinkedCourseViewHolder)?.bind(itemData = getData()!![position], i = position, callback = onItemClick)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
