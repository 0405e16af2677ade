package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.VipHomeBean
import com.bumptech.glide.Glide

/**
 * 会员页公开课（横向）
 */
class MappingAdapter2(
    private val mContext: Context,
    private val mList: List<VipHomeBean.CourseData.Mapping>,
    internal val mappingClick: (VipHomeBean.CourseData.Mapping) -> Unit
) : RecyclerView.Adapter<MappingAdapter2.MappingViewHolder>() {

    class MappingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MappingViewHolder {
        return MappingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mapping, parent, false))
    }

    override fun onBindViewHolder(holder: MappingViewHolder, position: Int) {
        val mapping = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = mapping.title
        Glide.with(mContext).load(mapping.cover).into(holder.itemView.findViewById<ImageView>(R.id.ivImage))
        holder.itemView.setOnClickListener(CourseMappingClickListener(this, mapping))
    }
}
