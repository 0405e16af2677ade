package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.MyActivityBean
import com.bumptech.glide.Glide

/**
 * 我的活动（即将开始 / 进行中 / 已结束）
 */
class MyActivityAdapter(
    private val mContext: Context,
    private val mList: List<MyActivityBean.ActivityData>,
    private val onItemClick: (MyActivityBean.ActivityData) -> Unit
) : RecyclerView.Adapter<MyActivityAdapter.ActivityViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!

    class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        return ActivityViewHolder(inflater.inflate(R.layout.item_course_card, parent, false))
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val item = mList[position]
        Glide.with(mContext).load(item.list_cover).into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
