package com.app.chuanghehui.download

import android.app.Activity
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

/**
 * 我的下载：按课程汇总的列表
 */
class CourseDownloadHost(
    val activity: Activity,
    private val courseList: ArrayList<DownLoadCourseInfo>,
    private val onItemClick: (DownLoadCourseInfo) -> Unit,
    private val onItemLongClick: (DownLoadCourseInfo) -> Unit
) : RecyclerView.Adapter<CourseDownloadHost.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun getItemCount(): Int = courseList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_home_download_ing, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courseList[position]
        val itemView = holder.itemView
        itemView.findViewById<View>(R.id.iv_checked).visibility = View.GONE
        itemView.findViewById<View>(R.id.progress).visibility = View.GONE
        itemView.findViewById<View>(R.id.ll_cover).visibility = View.GONE
        itemView.findViewById<View>(R.id.view_line2).visibility = View.GONE
        Glide.with(activity).load(course.course_cover_url).into(itemView.findViewById<ImageView>(R.id.iv_course))
        itemView.findViewById<TextView>(R.id.tvCategoryDownloading).text =
            activity.getString(if (course.class_id == 0) R.string.training_course else R.string.course_setting)
        itemView.findViewById<TextView>(R.id.tv_title).text = course.course_name
        itemView.findViewById<TextView>(R.id.tv_time_length).text = "视频 ${course.video_sum} · 音频 ${course.audio_sum}"
        itemView.findViewById<TextView>(R.id.tv_size).text = Formatter.formatFileSize(activity, course.total_size)
        itemView.findViewById<TextView>(R.id.tv_msg).text = when (course.course_state) {
            1 -> "已过期"
            2 -> "已下架"
            3 -> "需购买"
            4 -> "会员专属"
            else -> course.course_author
        }
        itemView.findViewById<View>(R.id.view_transparent_half).visibility = if (course.course_state == 0) View.GONE else View.VISIBLE
        val itemRef = Ref.ObjectRef<DownLoadCourseInfo>()
        itemRef.element = course
        itemView.setOnClickListener(DownloadCourseClickListener(this, itemRef))
        itemView.setOnLongClickListener(DownloadCourseLongClickListener(this, itemRef))
    }

    fun onDownloadClick(course: DownLoadCourseInfo) = onItemClick(course)

    fun onDownloadLongClick(course: DownLoadCourseInfo) = onItemLongClick(course)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
