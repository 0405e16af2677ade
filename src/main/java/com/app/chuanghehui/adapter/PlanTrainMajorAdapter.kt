/*
 * Lists focus courses in a RecyclerView. Each row shows the catalog name, module name,
 * description, a Glide-loaded icon and a nested list of its tasks. A row click goes through
 * CourseClickListener2, which is why onItemClick is a public property. A task click reaches
 * onInnerItemClick together with the course that owns the task.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PlanTrainBean
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlinx.android.synthetic.main.layout_plan_train_major_item.view.*

class PlanTrainMajorAdapter(private var context: Context, private var list: List<PlanTrainBean.focus_Course>, val onItemClick: ((entity: PlanTrainBean.focus_Course, position: Int) -> Unit), private val onInnerItemClick: ((entity: PlanTrainBean.focus_Course, task: PlanTrainBean.focus_Course.Task) -> Unit)) : RecyclerView.Adapter<PlanTrainMajorAdapter.PlanTrainMajorViewHolder>() {
    companion object{
        val TAG: String = PlanTrainMajorAdapter::class.java.simpleName
    }

    // Created once from the constructor context and reused for every row.
    private val inflater: LayoutInflater = LayoutInflater.from(context)!!

    class PlanTrainMajorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PlanTrainMajorViewHolder, position: Int) {
        list?.let {
            val entity = it[position]
            holder.itemView.tv_catalog_name.text = entity.catalog_name
            holder.itemView.tv_module_name.text = entity.module_name
            holder.itemView.tv_description.text = entity.description
            val builder: RequestBuilder<Drawable> = Glide.with(context).load(entity.icon)
            builder.into(holder.itemView.iv_icon)
            holder.itemView.setOnClickListener(CourseClickListener2(this, entity, position))
            // A new task adapter is built on every bind. The lambda captures this row's entity, so
            // each task click reports its own parent course.
            var adapter: PlanTrainTaskAdapter = PlanTrainTaskAdapter(context, entity.tasks){
                task -> onInnerItemClick(entity, task)
            }
            holder.itemView.mRecyclerView.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanTrainMajorViewHolder {
        var view: View = inflater.inflate(R.layout.layout_plan_train_major_item, parent, false)
        return PlanTrainMajorViewHolder(view)
    }

    // Returning the position gives every row its own view type, so a holder is only reused at the
    // position it was created for.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
