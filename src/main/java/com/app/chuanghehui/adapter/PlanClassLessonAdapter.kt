/*
 * Renders a plan's lesson tasks as rows from item_plan_class_lesson, each with a name, a type tag,
 * a lock icon, lesson hours and a dashed connector. Each bind takes the tag text from lesson_type,
 * and also from course_type when lesson_type is 3. The tag and name colours come from user_status,
 * and the lock icon comes from status. Row clicks go to a TaskClickListener, which uses this
 * adapter's context and onItemClick to decide between opening the task and showing a toast.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.bumptech.glide.request.RequestOptions

class PlanClassLessonAdapter(
        internal val context: Context,
        private val mode: Int,
        private var tasks: List<PlanClassLessonV1Bean.CourseData.Modules.Tasks>,
        internal val onItemClick: (item: PlanClassLessonV1Bean.CourseData.Modules.Tasks) -> Unit
) : RecyclerView.Adapter<PlanClassLessonAdapter.PlanClassLessonViewHolder>() {

    companion object {
        private val TAG: String = PlanClassLessonAdapter::class.java.simpleName
    }

    private var glideOptions: RequestOptions? = null


    class PlanClassLessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return this.tasks.size
    }

    override fun onBindViewHolder(holder: PlanClassLessonViewHolder, position: Int) {
        if (this.tasks.isNotEmpty()) {
            val dataBean = this.tasks[position]
            holder.itemView.findViewById<TextView>(R.id.tvName)!!.text = dataBean.lesson_name
            // The label is hidden first so that only mode 1 can show it, and a recycled row in any
            // other mode never keeps it visible.
            holder.itemView.findViewById<TextView>(R.id.tvRecord).visibility = View.GONE
            // In mode 1 the label shows only for a task with is_last_study equal to 1; for
            // example, is_last_study 0 leaves it hidden.
            if (this.mode == 1) {
                if (dataBean.is_last_study == 1){
                    holder.itemView.findViewById<TextView>(R.id.tvRecord).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvRecord).text = "上次学到"
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tvRecord).visibility = View.GONE
                }
            }
            /*状态标签*/
            var lessonText = ""
            // lessonText becomes the unit suffix for lesson_hour below. Only video lessons (type
            // 1) get a suffix, so an hour value of 2 is shown as 2课时 while other types show the
            // bare number. A lesson_type outside 1 to 6 leaves tvTag's current text unchanged, and
            // so does type 3 with a course_type other than 0 or 1.
            when (dataBean.lesson_type) {
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "视频"
                    lessonText = "课时"
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "直播"
                    lessonText = ""
                }
                3 -> {
                    // Type 3 picks between an online tag for course_type 0 and an in-person tag
                    // for course_type 1.
                    val courseType = dataBean.course_type
                    when (courseType) {
                        0 -> {
                            holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "线上"
                            lessonText = ""
                        }
                        1 -> {
                            holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "面授"
                            lessonText = ""
                        }
                    }
                }
                4 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "活动"
                    lessonText = ""
                }
                5 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "文章"
                    lessonText = ""
                }
                6 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.text = "作业"
                    lessonText = ""
                }

            }
            // user_status sets the tag background and colours. Statuses 0 and 1 share the studying
            // background and the same tag colour, and differ only in the name colour. Status 2
            // uses the bought background with white tag text and a grey name. Any other value
            // leaves the styling the view already had.
            when (dataBean.user_status) {
                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.setBackgroundResource(R.mipmap.icon_plan_class_tag_bg_studying)
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.setTextColor(Color.parseColor("#BE7336"))
                    holder.itemView.findViewById<TextView>(R.id.tvName)!!.setTextColor(Color.parseColor("#C0773D"))
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.setBackgroundResource(R.mipmap.icon_plan_class_tag_bg_have_bought)
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.setTextColor(Color.parseColor("#ffffff"))
                    holder.itemView.findViewById<TextView>(R.id.tvName)!!.setTextColor(Color.parseColor("#A1A1A1"))
                }
                0 -> {
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.setBackgroundResource(R.mipmap.icon_plan_class_tag_bg_studying)
                    holder.itemView.findViewById<TextView>(R.id.tvTag)?.setTextColor(Color.parseColor("#BE7336"))
                    holder.itemView.findViewById<TextView>(R.id.tvName)!!.setTextColor(Color.parseColor("#474748"))
                }
            }
            // The lock icon mirrors status. TaskClickListener checks the same field, so only a row
            // with status 1 opens on click.
            when (dataBean.status) {
                //任务状态 0未解锁，1已解锁
                0 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivLock).setImageResource(R.mipmap.icon_plan_class_lock)
                }
                1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivLock).setImageResource(R.mipmap.icon_plan_class_unlock)
                }
            }
            /*课时参数*/
            val countBean = dataBean.lesson_hour
            // Empty when lesson_hour is null or empty, so the unit suffix never appears on its
            // own.
            holder.itemView.findViewById<TextView>(R.id.tvTime).text = if (countBean.isNullOrEmpty()) "" else "$countBean$lessonText"
            /*最下一个虚线*/
            if (position == this.tasks.size - 1) {
                holder.itemView.findViewById<View>(R.id.dash_line).visibility = View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.dash_line).visibility = View.VISIBLE
            }
            /*课程名称*/
            holder.itemView.findViewById<TextView>(R.id.tvName)?.text = dataBean.lesson_name
            /*点击事件*/
            holder.itemView.setOnClickListener(TaskClickListener(this,dataBean))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanClassLessonViewHolder {

        val viewChoiceTask: View = LayoutInflater.from(context).inflate(R.layout.item_plan_class_lesson, parent, false)
        // Every created holder recomputes these rounded-corner options with radius 4, replacing
        // the previous value.
        glideOptions = ImageUtils2.roundedCornerOptions(context, 4)
        return PlanClassLessonViewHolder(viewChoiceTask)
    }

}
