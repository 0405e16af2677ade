package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PlanTrainBean

/** 训练营课表某天的任务（课程）列表，显示学习进度 */
class PlanTaskAdapter(
    private val mContext: Context,
    private val mList: List<PlanTrainBean.Course_data.Item.Task>,
    internal val onItemClick: (PlanTrainBean.Course_data.Item.Task) -> Unit
) : RecyclerView.Adapter<PlanTaskAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_task, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_task_name).text = item.lesson_name
        holder.itemView.findViewById<TextView>(R.id.tv_task_status).text = if (item.lesson_unclock == 0) "未解锁" else "已学${item.course_study_rate}%"
        holder.itemView.setOnClickListener(PlanTaskClickListener(this, item))
    }
}
