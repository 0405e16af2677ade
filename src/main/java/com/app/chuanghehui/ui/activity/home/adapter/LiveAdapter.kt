/*
 * Lists live courses, with a section entry wherever an item's more field is 1. The more value
 * doubles as the view type, which decides between the section holder and the course holder.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.LiveItem
import com.app.chuanghehui.ui.activity.home.viewholder.LiveItemViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.LiveSectionHolder

class LiveAdapter(context:Context):BaseRecyclerAdapter<LiveItem>(context){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder:BaseViewHolder
        if(viewType==1){
            holder= LiveSectionHolder(inflater.inflate(R.layout.view_live_subscription_item,parent,false))
        }else {
            holder= LiveItemViewHolder(inflater.inflate(R.layout.view_live_course_item, parent, false))
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // A null more counts as 0; any value other than 1, such as 2, gets the course holder.
        return data!![position].more?:0
    }

    override fun getItemCount(): Int = data!!.size

    /**
     * Section rows are bound without their item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveItemViewHolder)?.bind(data!![position])?: (holder as?LiveSectionHolder)?.bindLiveMore()
    }
}
