/*
 * Shows one row per lesson module, each with the module's name and a nested list of its tasks. A
 * tap on any task goes through the nested PlanClassLessonAdapter to the single onItemClick
 * callback given here.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.app.chuanghehui.ui.view.MyRecyclerView
import com.bumptech.glide.request.RequestOptions

class PlanClassLessonListAdapter(
    private val context: Context,
    private val spanCount: Int,
    private var modules: List<PlanClassLessonV1Bean.CourseData.Modules>,
    private val onItemClick: (PlanClassLessonV1Bean.CourseData.Modules.Tasks) -> Unit
) : RecyclerView.Adapter<PlanClassLessonListAdapter.ModuleViewHolder>() {

    private var requestOptions: RequestOptions? = null

    companion object {
        private val TAG = PlanClassLessonListAdapter::class.java.simpleName
    }

    class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return modules.size
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        if (modules.isNotEmpty()) {
            val item = modules[position]
            holder.itemView.findViewById<TextView>(R.id.tvModule).text = item.module_name
            // Each bind creates a fresh nested adapter, so a recycled row shows only the current
            // module's tasks; spanCount is passed on unchanged.
            holder.itemView.findViewById<MyRecyclerView>(R.id.recyclerView).adapter = PlanClassLessonAdapter(context, spanCount, item.tasks) {
                onItemClick(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        // The layout is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_plan_lesson_module, parent, false)
        requestOptions = ImageUtils2.roundedCornerOptions(context, 4)
        return ModuleViewHolder(view)
    }
}
