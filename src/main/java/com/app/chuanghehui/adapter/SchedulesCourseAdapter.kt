/*
 * Binds a list of scheduled lessons into RecyclerView rows showing title, progress, class, a time
 * range, an address and a bottom bar. The bar's state button and feedback entries are set by each
 * lesson's show_style and show_feedback. onCreateViewHolder inflates the rows and onBindViewHolder
 * fills them, formatting times with the two shared date formats and formatHourMinute. Taps go back
 * to the caller through the two constructor callbacks, except the feedback entries, which open
 * AfterClassFeedbackActivity through openFeedback. Rows are recycled, so a bind has to set every
 * view state a previous lesson may have changed.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.ui.activity.AfterClassFeedbackActivity
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * onItemClick fires for a tap anywhere on a row. onReqCodeClick fires only from the state button
 * in show_style 2, 3 and 4. The adapter reads mList directly, so the caller must notify the
 * adapter after changing the list.
 */
class SchedulesCourseAdapter(private val mContext: Context,
                             private val mList: ArrayList<SchedulesCourseBean.Lesson>,
                             internal val onItemClick: (SchedulesCourseBean.Lesson) -> Unit,
                             internal val onReqCodeClick: (lesson: SchedulesCourseBean.Lesson) -> Unit) : RecyclerView.Adapter<SchedulesCourseAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Exposes the constructor context to other code in the module without making mContext itself
     * visible.
     */
    internal val context: Context get() = mContext

    /**
     * Both colors are resolved once, at construction, and reused on every bind to tell active
     * entries (accent) from informational ones (muted).
     */
    private val mutedColor = mContext.resources.getColor(R.color.text_muted)
    private val accentColor = mContext.resources.getColor(com.tencent.qcloud.ui.R.color.colorAccent)


    companion object {
        private val TAG: String = SchedulesCourseAdapter::class.java.simpleName
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params from the item layout are applied.
        var view = inflater.inflate(R.layout.item_schedules_course, parent, false)
        return ViewHolder(view)
    }

    /**
     * Both formats use the default locale and are shared by all binds, so they are used only from
     * the thread that binds rows. dateTimeFormat.parse throws a ParseException when start_at or
     * end_at does not match its pattern.
     */
    private var dateTimeFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    private var shortDateFormat = SimpleDateFormat("M-d")

    /**
     * Requires a string of at least 16 characters when not empty; a shorter one makes substring
     * throw. Null or empty input gives an empty string, which leaves that part of the time line
     * blank.
     */
    private fun formatHourMinute(timeStr: String?): String {
        // takes the hh:mm part of a "yyyy-MM-dd hh:mm:ss" time, without a leading zero
        if (timeStr.isNullOrEmpty()) return ""

        // Indexes 11 to 15 are the hour, colon and minutes after the 10-character date and the
        // separating space. For a time part "09:30:00" this yields "09:30", and the next step
        // turns it into "9:30".
        var time = timeStr.substring(11, 16)

        if (time.length > 0 && time.get(0) == '0') {
            time = time.substring(1)
        }

        return time
    }

    /**
     * Holds no view references, so every bind looks up its views again with findViewById on
     * itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With an empty list getItemCount is 0, so this only stops a bind from indexing into a
        // list that emptied unexpectedly.
        if (mList.isNullOrEmpty())
            return

        val lesson = mList.get(position)

        holder.itemView.findViewById<TextView>(R.id.courseTitleTV).setText(lesson.lesson_name)
        // Shows course_idx as the current session and course_total as the total number of class
        // hours.
        holder.itemView.findViewById<TextView>(R.id.courseProgressTV).setText("第${lesson.course_idx}节，共${lesson.course_total}课时")

        holder.itemView.findViewById<TextView>(R.id.classTV).setText("班级: ${lesson.class_name}")


        //数据解析
        val startAt = dateTimeFormat.parse(lesson.start_at)
        // Only the month and day, with no leading zeros, are shown in the time line. The year and
        // the time come from other steps.
        val startAtStr = shortDateFormat.format(startAt)
        // Compares the 10-character date prefixes. On the same day the row reads "<start date>
        // 9:30—11:00". Otherwise the end date is also inserted, as in "<start date> 9:30—<end
        // date> 11:00".
        if (lesson.start_at.substring(0, 10) == lesson.end_at.substring(0, 10)) {
            holder.itemView.findViewById<TextView>(R.id.timeTV).setText("时间: $startAtStr ${formatHourMinute(lesson.start_at)}—${formatHourMinute(lesson.end_at)}")
        } else {
            holder.itemView.findViewById<TextView>(R.id.timeTV).setText("时间: $startAtStr ${formatHourMinute(lesson.start_at)}—${shortDateFormat.format(dateTimeFormat.parse(lesson.end_at))} ${formatHourMinute(lesson.end_at)}")
        }
        holder.itemView.findViewById<TextView>(R.id.addressTV).setText("地点: ${lesson.address}")


        // show_style decides the state button and the feedback entry at the bottom of the item
        when (lesson.show_style) {
            // Style 1 hides the whole bottom bar and its top divider, so none of the state or
            // feedback entries are reachable.
            1 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.GONE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.GONE)
            }
            2 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                // Styles 2 to 6 have no feedback entry. They hide it and its divider in case the
                // recycled row last showed style 7 or 8.
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.GONE)
                }
                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("上课回执")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(accentColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setEnabled(true)

                // Style 2 shows an active receipt button. Styles 3 and 4 below route to the same
                // callback with a different label and color, so the caller has to tell them apart
                // by the lesson's show_style.
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { onReqCodeClick(lesson) }
            }
            3 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.GONE)
                }
                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("查看上课回执")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(mutedColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setEnabled(true)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { onReqCodeClick(lesson) }
            }
            4 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.GONE)
                }
                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("扫码签到")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(accentColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setEnabled(true)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { onReqCodeClick(lesson) }

            }
            5 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.GONE)
                }
                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("已出勤")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(mutedColor)
                // The empty listener replaces any listener left from a recycled row, so this
                // informational label does nothing when tapped. Because the label has a listener,
                // a tap on it also does not reach the row's onItemClick.
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { }
            }
            6 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.GONE)
                }
                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("缺勤")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(mutedColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { }
            }
            7 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                // Styles 7 and 8 show the feedback entry and its divider again if a recycled row
                // had hidden them.
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.GONE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.VISIBLE)
                }

                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("已出勤")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(mutedColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { }

                holder.itemView.findViewById<TextView>(R.id.feedBackTv).setText("课后反馈")
                holder.itemView.findViewById<TextView>(R.id.feedBackTv).setTextColor(accentColor)
                // Only style 7 opens the feedback page from this entry. Style 8 shows the same
                // entry as muted text with an empty listener.
                holder.itemView.findViewById<TextView>(R.id.feedBackTv).setOnClickListener {
                    openFeedback(mContext, lesson.lesson_id.toString(), lesson.form_id.toString(), lesson.class_id.toString())
                }
            }
            8 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).setVisibility(View.VISIBLE)
                if (holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.GONE) {
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).setVisibility(View.VISIBLE)
                }

                holder.itemView.findViewById<TextView>(R.id.stateTv).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setText("已出勤")
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(mutedColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).setOnClickListener { }

                holder.itemView.findViewById<TextView>(R.id.feedBackTv).setText("已填写课后反馈")
                holder.itemView.findViewById<TextView>(R.id.feedBackTv).setTextColor(mutedColor)
                holder.itemView.findViewById<TextView>(R.id.feedBackTv).setOnClickListener { }
            }
        }

        // show_feedback is checked independently of show_style, so a lesson can show both feedback
        // entries. This check runs after the branch above, so a nonzero value sets the second
        // divider to visible even when the branch hid it. A zero value leaves that divider as the
        // branch set it.
        if (lesson.show_feedback == 0) {
            holder.itemView.findViewById<TextView>(R.id.feedBackTv1).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.feedBackTv1).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.view_div_horizon2).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.feedBackTv1).setText("课后反馈")
            holder.itemView.findViewById<TextView>(R.id.feedBackTv1).setTextColor(accentColor)
            holder.itemView.findViewById<TextView>(R.id.feedBackTv1).setOnClickListener {
                openFeedback(mContext, lesson.lesson_id.toString(), lesson.form_id.toString(), lesson.class_id.toString())
            }
        }

        // The listener is set on every bind, so a recycled row always reports the lesson now at
        // its position.
        holder.itemView.setOnClickListener { onItemClick(lesson) }
    }

    /**
     * The second parameter carries the lesson's form_id and becomes the form_id query value. The
     * current user's id is read from UserController each time this is called. Values are appended
     * to AppConfig.FEEDBACK_URL as they are, and the finished URL goes to
     * AfterClassFeedbackActivity under its urlKey extra.
     */
    internal fun openFeedback(context: Context, lesson_id: String, id: String, class_id: String) {
        val feedbackUrl = AppConfig.FEEDBACK_URL + "?type=offline_class&lesson_id=${lesson_id}&form_id=${id}&uid=${UserController.getUserInfo().user.id}&class_id=${class_id}&isApp=1"
        val intent = Intent(context, AfterClassFeedbackActivity::class.java)
        intent.putExtra(AfterClassFeedbackActivity.urlKey, feedbackUrl)
        context.startActivity(intent)
    }
}
