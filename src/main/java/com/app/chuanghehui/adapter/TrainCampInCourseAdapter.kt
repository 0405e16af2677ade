package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.TrainCampDetailBean

/**
 * 训练营详情：某个模块下的课程列表，显示课程名和学习进度
 */
class TrainCampInCourseAdapter(
    private val mContext: Context,
    private val mList: List<TrainCampDetailBean.Course.InCourse>,
    private val onItemClick: (TrainCampDetailBean.Course.InCourse) -> Unit
) : RecyclerView.Adapter<TrainCampInCourseAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_task, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_task_name).text = course.lesson_name
        holder.itemView.findViewById<TextView>(R.id.tv_task_status).text = "已学${course.course_study_rate}%"
        holder.itemView.setOnClickListener { onItemClick(course) }
    }
}
