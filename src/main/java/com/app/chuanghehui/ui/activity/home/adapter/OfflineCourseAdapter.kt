/*
 * Lists offline courses in a RecyclerView, one OfflineCourseItemHolder per row, binding each row
 * to the course at its position.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.OfflineCourseItem
import com.app.chuanghehui.ui.activity.home.viewholder.OfflineCourseItemHolder

class OfflineCourseAdapter(context: Context) : BaseRecyclerAdapter<OfflineCourseItem>(context) {

    /**
     * Rows reuse the live item layout rather than one of their own; getItemViewType always returns
     * 0, so every row shares one holder pool.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            OfflineCourseItemHolder(inflater.inflate(R.layout.view_live_item, parent, false))

    override fun getItemCount(): Int  = data!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OfflineCourseItemHolder)?.bind(data!![position])
    }

    override fun getItemViewType(position: Int): Int  =0
}
