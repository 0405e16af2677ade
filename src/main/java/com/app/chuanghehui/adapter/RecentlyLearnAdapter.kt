package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.bumptech.glide.Glide

/** 个人主页"最近在学"的课程（封面 + 标题），点击进入课程 */
class RecentlyLearnAdapter(
    private val mContext: Context,
    private val mList: List<PersonalPageInfoBean.Lesson>,
    private val onItemClick: (PersonalPageInfoBean.Lesson, Int) -> Unit
) : RecyclerView.Adapter<RecentlyLearnAdapter.LessonViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        return LessonViewHolder(inflater.inflate(R.layout.item_recently_learn, parent, false))
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tvLessonTitle).text = item.title
        Glide.with(mContext).load(item.cover_url).into(holder.itemView.findViewById<ImageView>(R.id.ivLessonCover))
        holder.itemView.setOnClickListener { onItemClick(item, position) }
    }

    class LessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
