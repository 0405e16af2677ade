/*
 * Shows one row per training-camp course module, labeled with the module name. Each row holds a
 * nested list built from the module's InCourseS entries. A tap on a row goes to onItemClick with
 * the module and its position. A tap on an inner course passes that course unchanged to
 * onInnerItemClick. Outer positions are not added to inner taps.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.TrainCampDetailBean
import kotlinx.android.synthetic.main.item_train_camp_course.view.*

class TrainCampCourseAdapter(private val mContext: Context, private var mList: List<TrainCampDetailBean.Course>,
                             internal val onItemClick: (TrainCampDetailBean.Course, Int) -> Unit,
                             private val onInnerItemClick: (TrainCampDetailBean.Course.InCourse) -> Unit) : RecyclerView.Adapter<TrainCampCourseAdapter.CourseViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!
    override fun getItemCount() = mList.size

    companion object {
        private val TAG = TrainCampCourseAdapter::class.java.simpleName
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
       mList?.let {
           val data = mList[position]
           holder.itemView.tv_tag.text = mList[position].module_name
           // The position is captured when the row is bound, so it can go stale if items move
           // without a rebind.
           holder.itemView.setOnClickListener { onItemClick(data, position) }

           // A new inner adapter is created on each bind, so inner state is not kept when a row is
           // rebound.
           holder.itemView.mRecyclerView.adapter = TrainCampInCourseAdapter(mContext, data.InCourseS, { inCourse ->
               onInnerItemClick(inCourse)
           })
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CourseViewHolder(inflater.inflate(R.layout.item_train_camp_course, parent, false))

    // Each position gets its own view type, which limits holder reuse to the same position.
    override fun getItemViewType(position: Int) = position

    class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
