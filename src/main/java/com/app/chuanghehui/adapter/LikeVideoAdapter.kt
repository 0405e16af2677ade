package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.VLogVideoItemBean
import com.bumptech.glide.Glide

/** 我的收藏：收藏的视频两列展示，点击按位置进入播放页 */
class LikeVideoAdapter(
    private val mContext: Context,
    private val mList: List<VLogVideoItemBean.Data>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<LikeVideoAdapter.LikeVideoViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeVideoViewHolder {
        return LikeVideoViewHolder(inflater.inflate(R.layout.item_like_video, parent, false))
    }

    override fun onBindViewHolder(holder: LikeVideoViewHolder, position: Int) {
        val item = mList[position]
        Glide.with(mContext).load(if (item.list_cover.isNotEmpty()) item.list_cover else item.cover)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivLikeCover))
        holder.itemView.findViewById<TextView>(R.id.tvLikeTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tvLikeNum).text = item.likeNumStr ?: item.like_num.toString()
        holder.itemView.setOnClickListener(PositionClickListener7(this, position))
    }

    class LikeVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
