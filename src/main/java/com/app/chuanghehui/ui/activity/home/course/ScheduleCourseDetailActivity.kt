/*
 * Shows the detail page for one scheduled lesson, identified by the "targetId" intent extra. Each
 * onResume fetches the lesson again, and the result is handed to a runnable on the UI thread, or
 * an empty-state runnable if the request fails. bindLesson fills the header, time, place, teacher
 * and description, then uses the lesson's show_style to set up the bottom action bar. A QR-scan
 * result coming back through onActivityResult is posted to the scan endpoint and reloads the page
 * on success. The companion functions let code that holds an activity reference reach its private
 * members.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.ui.activity.AfterClassFeedbackActivity

/**
 * 排课计划详情
 */
class ScheduleCourseDetailActivity : BaseActivity() {

    /**
     * Id of the lesson on screen. It is refreshed from the launching intent on every initData
     * call, and getTargetId exposes it to code outside the class.
     */
    private var targetId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_course_detail)
        setStatusBarColor()
        initView()
        initListener()
    }

    private fun initView() {
        // Sets the empty-state text once. The error path of initData only has to make this view
        // visible, without rebuilding its text.
        val noContentTv = findViewById<TextView>(R.id.noContentTV)
        noContentTv.text = "暂无数据"
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the page each time it returns to the
        // foreground. That includes after the scan screen, since onActivityResult runs before
        // onResume.
        initData()
    }

    override fun onRestart() {
        super.onRestart()
    }

    private fun initData() {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // The spinner is shown before the request starts. This method never hides it, so whatever
        // handles the result has to do that.
        progressBar?.visibility = View.VISIBLE
        targetId = intent.getStringExtra("targetId")

        val mApiService = getApiStores()
        val call = mApiService.getCourseSchedulesCourseDetailV2(targetId)

        // httpRequest is passed both callbacks, and each one posts its work through runOnUiThread.
        // Both runnables get this activity so they can call back into it through the companion.
        httpRequest(call,
                success = {
                    var runnable = ShowLessonRunnable(this, it)
                    runOnUiThread(runnable)
                },
                error = {
                    var runnable = ShowNoContentRunnable(this)
                    runOnUiThread(runnable)
                },
                complete = {})
    }

    private fun initListener() {
        findViewById<TextView>(R.id.backIV).setOnClickListener(FinishActivityClickListener(this))
    }

    /**
     * The title and subTitle values are only used by the show_style 7 feedback listener. A null
     * lesson leaves every view as it was.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLesson(title: String, subTitle: String, lesson: SchedulesCourseBean.Lesson?) {
        lesson ?: return

        findViewById<TextView?>(R.id.courseTitle)?.text = lesson.lesson_name
        findViewById<TextView?>(R.id.courseTitleTV)?.text = lesson.lesson_name
        findViewById<TextView?>(R.id.courseProgressTV)?.text = "第${lesson.course_idx}节，共${lesson.course_total}课时"

        var start_at = lesson.start_at

        // Drops the last three characters, which trims the seconds. For example "yyyy-MM-dd
        // HH:mm:ss" becomes "yyyy-MM-dd HH:mm". Strings of three characters or fewer are kept
        // whole.
        start_at = if (start_at.length > 3) start_at.substring(0, start_at.length - 3) else start_at

        // The first ten characters are taken as the date part, so both start_at and end_at must be
        // at least ten characters long or substring throws.
        val date1 = lesson.start_at.substring(0, 10)
        val date2 = lesson.end_at.substring(0, 10)

        // If start and end fall on the same day, the end shows only its hour and minute. Otherwise
        // the end date is repeated before the time.
        if (date1 == date2) {
            findViewById<TextView?>(R.id.timeTV)?.text = "${start_at} 至 ${formatHour(lesson.end_at)}"
        } else {
            findViewById<TextView?>(R.id.timeTV)?.text = "${start_at} 至 ${date2} ${formatHour(lesson.end_at)}"
        }


        findViewById<TextView?>(R.id.addressTV)?.text = "地点: " + lesson.address
        findViewById<TextView?>(R.id.teacherTV)?.text = "老师: " + lesson.teacher

        findViewById<TextView?>(R.id.description)?.text = Html.fromHtml(lesson.lesson_descp)

        // The muted colour marks states that are only informational. The accent colour marks
        // labels the user is expected to tap.
        val notStartColor = resources.getColor(R.color.color666666)
        val toStartColor = resources.getColor(com.tencent.qcloud.ui.R.color.colorAccent)
        // The branches below only change the views they touch. Because bindLesson runs again on
        // every reload, cases 2–6 hide feedBackTv2 and its divider, and cases 7–8 show them, so a
        // leftover state from an earlier bind is undone. Any show_style outside 1–8 leaves the
        // bottom bar exactly as it was.
        when (lesson.show_style) {
            1 -> {
                // Style 1 hides the whole action bar, so there is nothing the user can do on this
                // lesson.
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.GONE
            }
            2 -> { //上课回执
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.VISIBLE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.GONE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.stateTv2)?.text = "上课回执"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(toStartColor)
                findViewById<TextView?>(R.id.stateTv2)?.setOnClickListener(CourseSurveyClickListener(activity = this, lesson = lesson))
            }
            3 -> {
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.VISIBLE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.GONE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.stateTv2)?.text = "查看上课回执"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(notStartColor)
                findViewById<TextView?>(R.id.stateTv2)?.setOnClickListener(LessonSurveyClickListener(activity = this, lesson = lesson))
            }
            4 -> { // 扫码签到
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.VISIBLE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.GONE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.stateTv2)?.text = "扫码签到"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(toStartColor)
                // The listener for scan sign-in gets only the activity. The scan result comes back
                // through onActivityResult with request code 10001.
                findViewById<TextView?>(R.id.stateTv2)?.setOnClickListener(ScheduleCourseDetailClickListener(activity = this))
            }
            5 -> {
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.VISIBLE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.GONE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.stateTv2)?.text = "已出勤"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(notStartColor)
                // Attendance already recorded: the label is muted, and the click listener is
                // replaced so that a listener from an earlier bind no longer fires.
                findViewById<TextView?>(R.id.stateTv2)?.setOnClickListener(NoOpClickListener)
            }
            6 -> {
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.VISIBLE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.GONE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                //缺勤
                findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.stateTv2)?.text = "缺勤"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(notStartColor)
                findViewById<TextView?>(R.id.stateTv2)?.setOnClickListener(NoOpClickListener2)
            }
            // Attended with feedback still pending. Both labels are shown, except that the
            // attendance label is hidden when course_type is 0. Only the feedback label gets a
            // click handler, and it carries title and subTitle.
            7 -> {
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.GONE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.VISIBLE
                }
                if(lesson.course_type == 0) {
                    findViewById<TextView?>(R.id.stateTv2)?.visibility = View.GONE
                }else {
                    findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                }
                findViewById<TextView?>(R.id.stateTv2)?.text = "已出勤"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(notStartColor)
                findViewById<TextView?>(R.id.feedBackTv2)?.text = "课后反馈"
                findViewById<TextView?>(R.id.feedBackTv2)?.setTextColor(toStartColor)
                findViewById<TextView?>(R.id.feedBackTv2)?.setOnClickListener(ScheduleLessonClickListener(activity = this, title = title, subtitle = subTitle, lesson = lesson))
            }
            // Attended with feedback already submitted. Both labels are muted, and no listener is
            // set in this branch.
            8 -> {
                findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                if (findViewById<TextView?>(R.id.feedBackTv2)?.visibility == View.GONE) {
                    findViewById<TextView?>(R.id.feedBackTv2)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_div_horizon2).visibility = View.VISIBLE
                }
                findViewById<TextView?>(R.id.stateTv2)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.stateTv2)?.text = "已出勤"
                findViewById<TextView?>(R.id.stateTv2)?.setTextColor(notStartColor)
                findViewById<TextView?>(R.id.feedBackTv2)?.text = "已填写课后反馈"
                findViewById<TextView?>(R.id.feedBackTv2)?.setTextColor(notStartColor)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 is the request code of the scan screen. Any other result, or a cancelled one, is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            data ?: return
            var codedContent = data.getStringExtra("codedContent")
            // This local targetId comes from the result extras and hides the field of the same
            // name. When it is absent or empty, the scanned content is accepted without the lesson
            // check.
            val targetId = data.getStringExtra("target_id")
            if (targetId != null && targetId.isNotEmpty()) {
                // The scanned text must contain the lesson id as a substring. If it does not, the
                // scan is rejected before any request is made.
                if (!(codedContent.contains(targetId))) {
                    val toast = Toast.makeText(this, "签到失败，非本次课程二维码", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
            }
            if (codedContent != null && codedContent.isNotEmpty()) {
                // Sends the raw scanned text to the server. On success the page reloads so the new
                // attendance state from the server is shown.
                httpRequest(getApiStores().appScan(mapOf("value" to codedContent)),
                        success = {
                            initData()
                            val toast = Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT)
                            toast.show()
                        })
            }
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise the text must be at least 16 characters long,
     * and it cuts out positions 11–15, the "HH:mm" part of "yyyy-MM-dd HH:mm:ss". One leading zero
     * is then dropped, so "09:05" becomes "9:05" and "00:30" becomes "0:30".
     */
    private fun formatHour(time: String?): String {
        time ?: return ""
        if (time.isEmpty()) return ""
        var hourMinute = time.substring(11, 16)
        if (hourMinute.isNotEmpty() && hourMinute.get(0) == '0') {
            hourMinute = hourMinute.substring(1)
        }
        return hourMinute
    }

    private fun launchFeedback(context: Context, lessonId: String, formId: String, classId: String) {
        // The query combines the lesson, form and class ids with the signed-in user's id from
        // UserController. The values are put into the string as they are.
        val url = AppConfig.FEEDBACK_URL + "?type=offline_class&lesson_id=$lessonId&form_id=$formId&uid=${UserController.getUserInfo().user.id}&class_id=$classId&isApp=1"
        val intent = Intent(context, AfterClassFeedbackActivity::class.java)
        // The target screen reads the full URL through its urlKey extra. Starting it from the
        // given context rather than this activity lets callers choose the launching context.
        intent.putExtra(AfterClassFeedbackActivity.urlKey, url)
        context.startActivity(intent)
    }

    /**
     * These wrappers give code holding an activity instance access to private state and methods.
     * The work still runs on that instance.
     */
    companion object {
        fun getTargetId(activity: ScheduleCourseDetailActivity) = activity.targetId

        fun bindLesson(activity: ScheduleCourseDetailActivity, title: String, subTitle: String, lesson: SchedulesCourseBean.Lesson?) =
                activity.bindLesson(title, subTitle, lesson)

        fun startFeedback(activity: ScheduleCourseDetailActivity, context: Context, lessonId: String, formId: String, classId: String) =
                activity.launchFeedback(context, lessonId, formId, classId)
    }
}
