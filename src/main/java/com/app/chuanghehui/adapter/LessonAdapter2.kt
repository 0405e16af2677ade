package com.app.chuanghehui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import java.util.concurrent.atomic.AtomicReference

/**
 * 学习卡片里的任务行：任务名与时长，点击进入（未解锁时提示），右侧按钮走 onTaskClick。
 */
class LessonAdapter2(
    val context: Context,
    private val item: PlanClassLessonV1Bean.CardData,
    val onLessonClick: (PlanClassLessonV1Bean.CardData) -> Unit,
    val onTaskClick: (Int, PlanClassLessonV1Bean.CardData) -> Unit
) : RecyclerView.Adapter<LessonAdapter2.ViewHolder>() {
    val currentTask: PlanClassLessonV1Bean.CardData get() = item
    val lessonId: PlanClassLessonV1Bean.CardData get() = item
    val currentLesson: PlanClassLessonV1Bean.CardData get() = item

    /** 任务按钮（无序号时按第一项） */
    fun onTaskClick(lesson: PlanClassLessonV1Bean.CardData) = onTaskClick.invoke(0, lesson)

    /** 任务下的资料：进入所属任务 */
    fun onDataClick(dataId: Any?, task: PlanClassLessonV1Bean.CardData) = onLessonClick(task)

    class ViewHolder(val row: LinearLayout, val name: TextView, val action: TextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(0, 16, 0, 16)
        val name = TextView(context)
        val action = TextView(context)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(action)
        return ViewHolder(row, name, action)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = item.beanTasks
        holder.name.text = if (task.lesson_hour.isEmpty()) task.lesson_name else "${task.lesson_name}  ${task.lesson_hour}"
        holder.action.text = if (task.status == 1) (if (task.is_last_study == 1) "继续学习" else "去学习") else "未解锁"
        val ref = AtomicReference<PlanClassLessonV1Bean.CourseData.Modules.Tasks?>(task)
        holder.row.setOnClickListener(LessonTaskClickListener(this, ref))
        holder.action.setOnClickListener(TaskClickListener3(this, ref, position))
    }
}
