package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.TrainCampListBean
import com.bumptech.glide.Glide

/**
 * 训练营卡片列表
 */
class CourseCardAdapter(
    private val context: Context,
    internal val list: List<TrainCampListBean.Data>,
    internal val onItemClick: (TrainCampListBean.Data, Int) -> Unit
) : RecyclerView.Adapter<CourseCardAdapter.IconViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        return IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_card, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val bean = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
        Glide.with(context).asBitmap().load(bean.cover).into(RoundIconBitmapTarget(holder))
        holder.itemView.setOnClickListener(PositionClickListener(this, position))
    }

    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
