/*
 * Shows business-school entries in a RecyclerView, choosing between a compact and a regular item
 * layout and binding each entry together with its position.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.BannerItem
import com.app.chuanghehui.ui.activity.home.viewholder.BusinessEntryViewHolder

class BannerAdapter(context: Context,compact:Boolean):BaseRecyclerAdapter<BannerItem>(context){
    private val compact:Boolean

    init {
        this.compact = compact
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The compact flag is fixed at construction, so every holder this adapter creates uses the
        // same layout, and the single view type of 0 means RecyclerView never mixes the two in its
        // pool.
        return if(compact){
            BusinessEntryViewHolder(inflater.inflate(R.layout.view_business_school_code_item,parent,false))
        }else {
            BusinessEntryViewHolder(inflater.inflate(R.layout.view_business_school_item, parent, false))
        }
    }

    override fun getItemCount(): Int = data!!.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BusinessEntryViewHolder)?.bind(data!![position],position)
    }

    override fun getItemViewType(position: Int): Int =0

}
