package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseBeanSmall
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 公开课分类课程列表
 */
class CourseListAdapter(
    private val context: Context,
    private val courses: List<PublicCourseBeanSmall.Course.list>,
    internal val onItemClick: (PublicCourseBeanSmall.Course.list) -> Unit
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)!!
    private val requestOptions = RequestOptions()
        .placeholder(R.drawable.icon_defult)
        .error(R.drawable.icon_defult)

    override fun getItemCount() = courses.size

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val data = courses[position]
        Glide.with(context).load(data.cover_url).apply(requestOptions)
            .into(holder.itemView.findViewById<ImageView>(R.id.bCoverIV))
        holder.itemView.findViewById<TextView>(R.id.titleTv).text = data.title
        holder.itemView.findViewById<TextView>(R.id.profileTv).text =
            StringBuilder().append(data.lecturer.name).append(' ').append(data.lecturer.title).toString()
        holder.itemView.setOnClickListener(PublicCourseClickListener(this, data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(inflater.inflate(R.layout.item_course_list_active, parent, false))
    }

    class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
