/*
 * Binds a list of course records into RecyclerView rows, each showing a Glide-loaded cover
 * thumbnail, title, teacher line, view count and duration. onCreateViewHolder inflates the row and
 * builds the shared Glide options, which onBindViewHolder reads on every bind. Tapping a row
 * passes that row's record to the onItemClick callback.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.BusinessStudyBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CourseListAdapter2(
    private val context: Context,
    private val courses: List<BusinessStudyBean.Course.Data>,
    internal val onItemClick: (BusinessStudyBean.Course.Data) -> Unit
) : RecyclerView.Adapter<CourseListAdapter2.CourseViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)!!
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before a holder is first bound, so it is
     * initialized by the time onBindViewHolder uses it; each later creation replaces it with equal
     * options.
     */
    private lateinit var requestOptions: RequestOptions

    override fun getItemCount() = courses.size

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        if (courses.isNotEmpty()) {
            val data = courses[position]
            val urlPath = ImageUtils2.buildThumbnailUrl(data.cover)
            Glide.with(context).load(urlPath).apply(requestOptions)
                .into(holder.itemView.findViewById<ImageView>(R.id.bCoverIV))
            holder.itemView.findViewById<TextView>(R.id.titleTv).text = data.name
            holder.itemView.findViewById<TextView>(R.id.profileTv).text =
                StringBuilder().append(data.teacher_name).append(' ').append(data.teacher_title)
                    .toString()

            // A null or empty count is written back into the record as "0", so the formatting
            // below always parses a number and later binds of the same record see "0".
            if (data.total_view == null || data.total_view!!.isEmpty()) {
                data.total_view = "0"
            }
            holder.itemView.findViewById<TextView>(R.id.watchNumberTV).text =
                StringBuilder().append(AppUtils.formatCount(data.total_view!!.toInt())).append("人已观看")
                    .toString()
            // duration is multiplied by 1000 before formatting, so a value of 90 is passed on as
            // 90000.
            holder.itemView.findViewById<TextView>(R.id.periodTv).text =
                AppUtils.formatDurationHms(data.duration!!.toLong() * 1000)
            holder.itemView.setOnClickListener {
                onItemClick(data)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        var rootView = inflater.inflate(R.layout.item_course_list_active, parent, false);
        requestOptions = RequestOptions()
            .placeholder(R.drawable.icon_defult)
            .error(R.drawable.icon_defult)
        return CourseViewHolder(rootView)
    }

    class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
