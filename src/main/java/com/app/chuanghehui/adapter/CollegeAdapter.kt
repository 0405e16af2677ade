package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.BusinessStudyBean
import com.app.chuanghehui.model.module
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import org.jetbrains.anko.startActivity

/**
 * 国际商学院的学院板块：每个板块一个标题，下面是该板块的学习计划，点计划进入报名详情
 */
class CollegeAdapter(private val mContext: Context, list: List<module>) :
        RecyclerView.Adapter<CollegeAdapter.CollegeViewHolder>() {

    private val mList = ArrayList<module>(list)

    class CollegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setData(list: List<module>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollegeViewHolder =
            CollegeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_colleges, parent, false))

    override fun onBindViewHolder(holder: CollegeViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.collegeTitle)?.text = item.title
        holder.itemView.findViewById<TextView>(R.id.tvMorePublic)?.visibility = View.GONE
        val plans = (item.plans ?: emptyList()).map {
            BusinessStudyBean.Plan.Plans(id = it.id.toString(), title = it.title, cover = it.cover)
        }
        holder.itemView.findViewById<RecyclerView>(R.id.theCollegeRv)?.let { rv ->
            if (rv.layoutManager == null) rv.layoutManager = LinearLayoutManager(mContext)
            rv.adapter = CollegeCourseAdapter(mContext, plans) { payload ->
                if (payload is BusinessStudyBean.Plan.Plans) {
                    mContext.startActivity<CourseSignUpDetailsActivity>("plan_id" to payload.id)
                }
            }
        }
    }
}
