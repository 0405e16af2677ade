/*
 * Binds a mutable list of exercise entries to rows inflated from item_my_exercises. Each row gets
 * its content, date and a combined comment, like and view counter. The mode given at construction
 * decides whether the course block can appear: it can only in mode 0, and then only when the entry
 * has a nonzero course_id. Clicks on the course block and on the expandable text go to listener
 * objects that receive this adapter and the bound entry.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.MyExercisesBean
import com.app.chuanghehui.ui.view.ExpandableTextView

class MyExercisesAdapter(
    private val context: Context,
    private val dataList: MutableList<MyExercisesBean.Data>,
    private val mode: Int,
    internal val onPracticeItemClick: (item: MyExercisesBean.Data) -> Unit,
    internal val onClassItemClick: (item: MyExercisesBean.Data) -> Unit
) : RecyclerView.Adapter<MyExercisesAdapter.MyExercisesViewHolder>() {

    companion object {
        private val TAG: String = MyExercisesAdapter::class.java.simpleName
    }

    private val glideOptions = ImageUtils2.roundedCornerOptions(context, 0)


    class MyExercisesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: MyExercisesViewHolder, position: Int) {
        // The holder caches no views, so every field is looked up and written again on each bind,
        // including the visibility of ll_class_info. A row recycled from another entry therefore
        // keeps no values from it.
        if (this.dataList.isNotEmpty()) {
            val data = dataList[position]
            holder.itemView.findViewById<ExpandableTextView>(R.id.practiceProfile).text = data.content
            holder.itemView.findViewById<TextView>(R.id.tv_date).text = data.date
            holder.itemView.findViewById<TextView>(R.id.tv_comment_count).text = "${data.comments_count}评论 ·${data.likes_count}点赞 · ${data.total_view}看过"
            // Example: mode 0 with course_id 12 shows the course block, while mode 0 with
            // course_id 0 hides it, and so does any other mode. The title and author text are
            // still written when the block is hidden.
            if (mode == 0) {
                if (data.course_id == 0) {
                    // 无课程信息的习题
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).visibility = View.VISIBLE
                }
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tv_class_title).text = data.course_name
            holder.itemView.findViewById<TextView>(R.id.tv_author_info).text = "${data.teacher_name} ｜ ${data.teacher_title}"
            // New listener objects are attached on every bind, so a click carries the entry
            // currently shown rather than the one the view was first bound to.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).setOnClickListener(MyExerciseClickListener(this,data))
            holder.itemView.findViewById<ExpandableTextView>(R.id.practiceProfile).setOnClickListener(MyExercisesClickListener(this,data))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyExercisesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_exercises, parent, false)
        return MyExercisesViewHolder(view)
    }

}
