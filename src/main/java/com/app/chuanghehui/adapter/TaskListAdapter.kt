/*
 * Shows lesson rows in a RecyclerView: title, progress, class, time span and address, plus a
 * bottom action bar set by each lesson's show_style and show_feedback codes. Row taps and
 * scan-sign-in taps go to the two constructor callbacks. Survey, receipt and feedback taps start
 * activities directly from the adapter's context. Rows are recycled, so every show_style branch
 * sets the bar's visibility and listeners again rather than relying on the layout's defaults. The
 * two date formatters and the resolved colours are created once and shared by all bind calls.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.ui.activity.AfterClassFeedbackActivity
import com.app.chuanghehui.ui.activity.SurveyActivity
import com.app.chuanghehui.ui.activity.SurveyViewActivity
import kotlinx.android.synthetic.main.item_today_task.view.*
import java.text.SimpleDateFormat

/**
 * The adapter reads the list passed in by the caller and keeps no copy of it. The caller owns the
 * list.
 */
class TaskListAdapter (
        private val mContext: Context,
        private val mList: ArrayList<SchedulesCourseBean.Lesson>,
        internal val onItemClick: (SchedulesCourseBean.Lesson)->Unit,
        private val onReqCodeClick: (SchedulesCourseBean.Lesson)->Unit)
    : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {
    internal val context: Context get() = mContext
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * The colours are resolved once here, not on each bind. Normal is for finished or
     * informational states, accent is for actions the user can still take.
     */
    private val normalColor = mContext.resources.getColor(R.color.color_9FA3B0)
    private val accentColor = mContext.resources.getColor(R.color.colorAccent)
    /**
     * dt parses the lesson start_at and end_at strings. df prints only month and day without
     * padding, so month 3, day 5 prints as "3-5".
     */
    private val dt = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    private val df = SimpleDateFormat("M-d")


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(inflater.inflate(R.layout.item_today_task, parent, false))
    }

    // Takes the hh:mm part of a "yyyy-MM-dd hh:mm:ss" string and drops a leading zero
    private fun formatTimeOfDay(time: String?): String {
        // A null time skips this block and reaches the final return "". An empty string returns ""
        // here.
        time?.run {
            if (isEmpty()) {
                return ""
            }

            // Characters 11 to 15 of a "yyyy-MM-dd hh:mm:ss" value are the hh:mm part. A string
            // shorter than 16 characters throws here.
            var sub = substring(11, 16)
            // Strips only one leading zero, so "09:30" becomes "9:30" while "00:15" becomes
            // "0:15".
            if (sub.isNotEmpty() && sub[0] == '0') {
                sub = sub.substring(1)
            }

            return sub
        }

        return ""
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // If the list is empty, this returns without changing the row.
        if (mList.isNotEmpty()) {
            val lesson = mList[position]
            holder.itemView.apply {
                courseTitleTV.text = lesson.lesson_name
                courseProgressTV.text = "第" + lesson.course_idx + "节，共" + lesson.course_total +"课时"
                classTV.text = "班级: " + lesson.class_name

                val startTime = df.format(dt.parse(lesson.start_at))
                // The first ten characters are the date part of the timestamp. On the same day the
                // end shows only a time, for example "时间: 3-5 9:00—11:30". Otherwise the end date
                // is repeated before the end time.
                if (lesson.start_at.substring(0, 10) == lesson.end_at.substring(0, 10)) {
                    timeTV.text = "时间: " + startTime + " " + formatTimeOfDay(lesson.start_at) + "—" + formatTimeOfDay(lesson.end_at)
                } else {
                    timeTV.text = "时间: " + startTime + " " + formatTimeOfDay(lesson.start_at) + "—" + df.format(dt.parse(lesson.end_at)) + " " + formatTimeOfDay(lesson.end_at)
                }

                addressTV.text = "地点: " + lesson.address

                // Codes 1 to 8 each set the whole bar. Any other value falls to the empty else
                // branch, so the row keeps whatever bar a previous lesson bound to this recycled
                // view.
                when(lesson.show_style) {
                    1->{//不出现
                        bottomLL.visibility = View.GONE
                        view_div_horizon1.visibility = View.GONE

                    }
                    2->{ //上课回执
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        // feedBackTv and its divider belong only to styles 7 and 8. They are
                        // hidden here in case this view last showed one of those styles.
                        if(feedBackTv.visibility == View.VISIBLE){
                            feedBackTv.visibility = View.GONE
                            view_div_horizon2.visibility = View.GONE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "上课回执"
                        stateTv.setTextColor(accentColor)
                        // Styles 2 to 4 re-enable stateTv. Styles 5 to 8 leave isEnabled as it
                        // was.
                        stateTv.isEnabled = true
                        //跳转到回执调查问卷
                        stateTv.setOnClickListener(LessonSurveyClickListener(lesson))
                    }

                    3->{//可查看
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        if(feedBackTv.visibility == View.VISIBLE){
                            feedBackTv.visibility = View.GONE
                            view_div_horizon2.visibility = View.GONE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "查看上课回执"
                        stateTv.setTextColor(normalColor)
                        stateTv.isEnabled = true
                        // 已提交回执
                        stateTv.setOnClickListener(LessonReceiptClickListener(lesson))
                    }

                    4->{//动态码
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        if(feedBackTv.visibility==View.VISIBLE){
                            feedBackTv.visibility=View.GONE
                            view_div_horizon2.visibility= View.GONE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "扫码签到"
                        stateTv.setTextColor(accentColor)
                        stateTv.isEnabled = true
                        // 扫码签到
                        stateTv.setOnClickListener(LessonScanSignInClickListener(lesson))
                    }

                    5->{//出勤/缺勤/请假
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        if(feedBackTv.visibility==View.VISIBLE){
                            feedBackTv.visibility=View.GONE
                            view_div_horizon2.visibility= View.GONE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "已出勤"
                        stateTv.setTextColor(normalColor)
                        // The empty listener replaces any listener left by a recycled row, so a
                        // tap no longer opens the previous lesson's screen. Because the view stays
                        // clickable, the tap is also consumed here and does not trigger the row
                        // click.
                        stateTv.setOnClickListener {
                            //to do nothing
                        }
                    }

                    6->{//出勤/缺勤/请假
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        if(feedBackTv.visibility==View.VISIBLE){
                            feedBackTv.visibility=View.GONE
                            view_div_horizon2.visibility= View.GONE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "缺勤"
                        stateTv.setTextColor(normalColor)
                        stateTv.setOnClickListener {
                            //to do nothing
                        }
                    }

                    7->{//已出勤(带底条)
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        // Styles 7 and 8 show feedBackTv and its divider, the reverse of styles 2
                        // to 6.
                        if(feedBackTv.visibility==View.GONE){
                            feedBackTv.visibility=View.VISIBLE
                            view_div_horizon2.visibility= View.VISIBLE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "已出勤"
                        stateTv.setTextColor(normalColor)
                        stateTv.setOnClickListener {
                            //to do nothing
                        }

                        feedBackTv.text = "课后反馈"
                        feedBackTv.setTextColor(accentColor)
                        // Opens the feedback web page for this lesson, the same page as
                        // feedBackTv1.
                        feedBackTv.setOnClickListener(LessonFeedbackClickListener(lesson))
                    }

                    8->{//已出勤(带底条)
                        bottomLL.visibility = View.VISIBLE
                        view_div_horizon1.visibility = View.VISIBLE

                        if(feedBackTv.visibility==View.GONE){
                            feedBackTv.visibility=View.VISIBLE
                            view_div_horizon2.visibility= View.VISIBLE
                        }

                        stateTv.visibility = View.VISIBLE
                        stateTv.text = "已出勤"
                        stateTv.setTextColor(normalColor)
                        stateTv.setOnClickListener {
                            //to do nothing
                        }

                        feedBackTv.text = "已填写课后反馈"
                        feedBackTv.setTextColor(normalColor)
                        // After feedback is submitted, the label stays but the tap does nothing.
                        feedBackTv.setOnClickListener {
                            //to do nothing
                        }
                    }

                    else->{}
                }

                // show_feedback is checked separately from show_style and drives its own view,
                // feedBackTv1. When it is 0, view_div_horizon2 keeps whatever the show_style
                // branch set.
                if (lesson.show_feedback == 0) {//不出现
                    feedBackTv1.visibility = View.GONE
                }else{                       //可填写
                    feedBackTv1.visibility = View.VISIBLE
                    view_div_horizon2.visibility = View.VISIBLE
                    feedBackTv1.text = "课后反馈"
                    feedBackTv1.setTextColor(accentColor)
                    feedBackTv1.setOnClickListener(LessonFeedbackCallClickListener(lesson))
                }

                // The listener is set on every bind so it captures this position's lesson and not
                // a lesson from an earlier binding.
                setOnClickListener(LessonItemClickListener(lesson))
            }
        }
    }

    /**
     * Passes the tapped lesson to the onItemClick callback given by the adapter's owner.
     */
    private inner class LessonItemClickListener(private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener {

        override fun onClick(p0: View?) {
            onItemClick(lesson)
        }
    }

    private inner class LessonSurveyClickListener(private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener{

        override fun onClick(p0: View?) {
            // Opens the questionnaire for this lesson. The same questionnaire_post_id is sent as
            // both postId and successPostId.
            mContext.startActivity(Intent(mContext, SurveyActivity::class.java).apply {
                putExtra("postId", lesson.questionnaire_post_id)
                putExtra("successPostId", lesson.questionnaire_post_id)
                putExtra("showComplete", true)
            })
        }
    }

    private inner class LessonReceiptClickListener(private val lesson: SchedulesCourseBean.Lesson):View.OnClickListener{

        override fun onClick(v: View?) {
            // Opens the read-only view of the receipt questionnaire the user already submitted,
            // with role set to -1.
            mContext.startActivity(Intent(mContext, SurveyViewActivity::class.java).apply {
                putExtra("postId", lesson.questionnaire_post_id)
                putExtra("role", -1)
            })
        }
    }


    /**
     * The adapter does not scan codes itself. It hands the lesson to onReqCodeClick so the owner
     * can start scanning.
     */
    private inner class LessonScanSignInClickListener(private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener {

        override fun onClick(p0: View?) {
            //调转到扫描界面
            onReqCodeClick(lesson)
        }
    }

    /**
     * Used for feedBackTv1 when show_feedback is not 0. It builds the same intent as
     * LessonFeedbackClickListener, and the two differ only in the view they are attached to.
     */
    private inner class LessonFeedbackCallClickListener(private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener {

        override fun onClick(p0: View?) {
            //调转到上课问卷页面
            startFeedbackActivity(mContext, lesson.lesson_id.toString(), lesson.form_id, lesson.class_id.toString())
        }
    }

    /**
     * Used for feedBackTv on show_style 7.
     */
    private inner class LessonFeedbackClickListener(private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener {

        override fun onClick(p0: View?) {
            //调转到班级反馈问卷页面
            startFeedbackActivity(mContext, lesson.lesson_id.toString(), lesson.form_id, lesson.class_id.toString())
        }
    }

    /**
     * Both feedback listeners route through here, so the page URL is built in one place.
     */
    private fun startFeedbackActivity(context: Context, lessonId: String, formId: Int, classId: String) {
        // The user id is read from UserController at tap time, not at bind time. For example,
        // lessonId "12", formId 3 and classId "7" give
        // "…?type=offline_class&lesson_id=12&form_id=3&uid=<id>&class_id=7&isApp=1", with the
        // values inserted as plain text.
        val url = "${AppConfig.FEEDBACK_URL}?type=offline_class&lesson_id=$lessonId&form_id=$formId&uid=${UserController.getUserInfo().user.id}&class_id=$classId&isApp=1"
        val intent = Intent(context, AfterClassFeedbackActivity::class.java)
        // AfterClassFeedbackActivity reads the URL back from the extra stored under its urlKey.
        intent.putExtra(AfterClassFeedbackActivity.urlKey, url)
        context.startActivity(intent)
    }

    companion object {
        private val TAG = TaskListAdapter::class.java.simpleName
    }

    /**
     * The holder has no fields of its own. The synthetic accessors look up each child view through
     * itemView.
     */
    class TaskViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
