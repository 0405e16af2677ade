package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.WatchHistoryBean
import com.bumptech.glide.Glide

/** 观看历史：封面缩略图（按尺寸圆角）、课程名、学习进度，点击进入课程 */
class WatchHistoryAdapter(
    internal val context: Context,
    private val mList: List<WatchHistoryBean.Data>
) : RecyclerView.Adapter<WatchHistoryAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.rv_item_watch_history, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        val cover = if (item.list_cover.isNotEmpty()) item.list_cover else item.cover
        Glide.with(context).asBitmap().load(ImageUtils2.buildThumbnailUrl(cover)).into(CoverImageTarget4(this, holder))
        holder.itemView.findViewById<TextView>(R.id.courseTitleTV).text = item.name
        holder.itemView.findViewById<TextView>(R.id.courseProgressTV).text =
            if (item.finish_status == 1) "已学完" else "已学${item.finish_rate}%"
        holder.itemView.setOnClickListener(WatchHistoryClickListener(this, item))
    }
}
