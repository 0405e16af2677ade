package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PublicCourseAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.PublicCourseXCXBean

/**
 * 公开课"最新"列表：按季度分组，每组是季度标题和该季度的课程（课程行与首页公开课列表相同）
 */
class PublicCourseByTimeAdapter(
    private val mContext: Context,
    private val quarters: List<PublicCourseXCXBean.Course>,
    private val onItemClick: (PublicCourseXCXBean.Course.CourseBean) -> Unit,
    private val onCategoryClick1: (PublicCourseXCXBean.Course.CourseBean.Category) -> Unit,
    private val onCategoryClick2: (PublicCourseXCXBean.Course.CourseBean.Category) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = quarters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_public_course_quarter, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val quarter = quarters[position]
        holder.itemView.findViewById<TextView>(R.id.tvQuarterTime).text = quarter.quarter_time
        val container = holder.itemView.findViewById<LinearLayout>(R.id.llQuarterCourses)
        container.removeAllViews()
        val rows = PublicCourseAdapter(mContext, quarter.courseBeanList, onItemClick, onCategoryClick1, onCategoryClick2)
        for (i in 0 until rows.count) {
            container.addView(rows.getView(i, null, container))
        }
    }
}
