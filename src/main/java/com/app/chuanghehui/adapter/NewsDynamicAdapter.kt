package com.app.chuanghehui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.home.viewholder.FooterViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.DynamicNewsViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.FollowRecommendHolder
import com.app.chuanghehui.ui.activity.social.viewholder.GuestFooterViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsDynamicViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsItemViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.NewsViewHolder2
import com.app.chuanghehui.ui.activity.social.viewholder.RecommendFooterViewHolder
import com.app.chuanghehui.ui.activity.social.viewholder.SocialNewsViewHolder

class NewsDynamicAdapter constructor(context: Context,private val isCompact: Boolean, private val event_source: String)  : BaseRecyclerAdapter<NewsBean.Dynamic_data>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        when (viewType) {
            2 ->
                return NewsViewHolder(this, inflater.inflate(2131493500, parent, false))
           7 ->
                return NewsViewHolder2(this, inflater.inflate(2131493447, parent, false))
            3 ->
                return NewsDynamicViewHolder(this, inflater.inflate(2131493497, parent, false))
            4 ->
                return NewsItemViewHolder(this, inflater.inflate(2131493498, parent, false))
            5 ->
                return SocialNewsViewHolder(this, inflater.inflate(2131493501, parent, false))
            1 ->
                return DynamicNewsViewHolder(this, inflater.inflate(2131493448, parent, false))
            100 ->
                return FollowRecommendHolder(this, inflater.inflate(2131493374, parent, false))
            10 ->
                return RecommendFooterViewHolder(inflater.inflate(2131493377, parent, false))
            11 ->
                return GuestFooterViewHolder(inflater.inflate(2131493376, parent, false))
            else ->
                itemView = inflater.inflate(2131493357, parent, false)
        }
        return FooterViewHolder(itemView)
    }

    override fun getItemType(position: Int): Int {
        return this.data?.get(position)?.object_type!!
    }
    override fun getDataCount(): Int {
        return this.data!!.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsDynamicViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is NewsItemViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is NewsViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is SocialNewsViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is DynamicNewsViewHolder ->
                holder.bind(data!![position], isCompact, event_source)
            is NewsViewHolder2 ->
                holder.bind(data!![position], isCompact, event_source)
            is FooterViewHolder ->
                holder.bindFooter()
            is RecommendFooterViewHolder ->
                holder.bindFooter()
            is GuestFooterViewHolder ->
                holder.bindFooter()
            is FollowRecommendHolder ->
                holder.bindData(data!![position])
        }
    }
}
