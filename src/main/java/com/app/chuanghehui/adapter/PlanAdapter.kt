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
import com.app.chuanghehui.model.planDetail
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.bumptech.glide.Glide
import org.jetbrains.anko.startActivity

/**
 * 学院下的项目（计划）列表，点击进入报名详情
 */
class PlanAdapter(
    private val type: Int,
    private val context: Context,
    private val plans: List<planDetail>,
    private val onItemClick: (planDetail) -> Unit,
    onSignUpClick: (planDetail) -> Unit
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = plans.size

    override fun getItemViewType(position: Int): Int = type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        return PlanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_card, parent, false))
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = plan.title
        Glide.with(context).load(plan.cover).into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.itemView.setOnClickListener {
            if (AppUtils.isClickAllowed()) {
                onItemClick(plan)
                context.startActivity<CourseSignUpDetailsActivity>("plan_id" to plan.id.toString())
            }
        }
    }
}
