/*
 * Lists activity items in a RecyclerView, inflating one item layout per row and handing each
 * holder the layout style the adapter was built with, then binding it to the item at its position.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.ActivityItem
import com.app.chuanghehui.ui.activity.home.viewholder.ActivityItemViewHolder

class ActivityAdapter(private val layoutStyle: Int, context: Context) : BaseRecyclerAdapter<ActivityItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ActivityItemViewHolder(this.layoutStyle, inflater.inflate(R.layout.view_activity_item, parent, false))
    }

    override fun getItemCount(): Int {
        // The inherited data list must be set before the RecyclerView asks for a count; a null
        // list throws here instead of giving zero rows.
        return data!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ActivityItemViewHolder)?.bind(data!![position])
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
