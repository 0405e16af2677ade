package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ScoreCenterBean

/** 积分中心的我的任务：标题、说明、可得积分；已完成的任务不可再点 */
class MyScoreTaskAdapter(
    private val mContext: Context,
    private val mList: List<ScoreCenterBean.MyTask.MyTaskItem>,
    internal val onItemClick: (ScoreCenterBean.MyTask.MyTaskItem) -> Unit
) : RecyclerView.Adapter<MyScoreTaskAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_task, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_task_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_task_description).text = item.description
        holder.itemView.findViewById<TextView>(R.id.tv_task_point).text =
            if (item.finish_status == 1) "已完成" else "+${item.point}积分"
        holder.itemView.setOnClickListener(TaskClickListener2(this, item))
    }
}
