package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.VipHomeBean
import com.bumptech.glide.Glide

/**
 * 会员页栏目下的课程（带图）
 */
class MappingAdapter(
    private val mContext: Context,
    private val mList: List<VipHomeBean.CourseData.Mapping>,
    internal val onItemClick: (VipHomeBean.CourseData.Mapping) -> Unit
) : RecyclerView.Adapter<MappingAdapter.RoundImageViewHolder>() {

    class RoundImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundImageViewHolder {
        return RoundImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mapping, parent, false))
    }

    override fun onBindViewHolder(holder: RoundImageViewHolder, position: Int) {
        val mapping = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = mapping.title
        Glide.with(mContext).asBitmap().load(mapping.cover).into(RoundImageBitmapTarget(holder))
        holder.itemView.setOnClickListener(MappingClickListener(this, mapping))
    }
}
