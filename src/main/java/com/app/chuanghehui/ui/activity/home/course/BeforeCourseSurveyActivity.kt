/*
 * Shows a pre-course survey and submits the answers. onCreate attaches the click and text
 * listeners, then reads the class and lesson ids from the intent and starts a SurveyRequester.
 * When a survey reaches setSurvey, it fills the header views, builds the adapters and, if needed,
 * shows a blocking tip dialog. submitSurvey reads the stored survey, checks the leave reason and
 * the required answers, then hands the encoded lists to postSurvey. postSurvey sends them together
 * with the ids.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.SurveyCourseTimeAdapter
import com.app.chuanghehui.adapter.SurveyFormItemAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.BeforeCourseSurvey
import com.app.chuanghehui.model.PostSurveyBean
import com.app.chuanghehui.model.SharePostBean
import org.json.JSONObject

class BeforeCourseSurveyActivity : BaseActivity() {

    /**
     * Both ids default to 0 when the intent lacks the extra, and are sent unchanged with the
     * submission.
     */
    internal var classId = 0
    internal var lessonId = 0
    /**
     * Taken from classInfo in setSurvey and stays 0 until a survey arrives.
     */
    private var formId = 0
    internal lateinit var iPage: RetryTask
    /**
     * Assigned only in setSurvey, so submitSurvey must not run before then or the lateinit access
     * throws.
     */
    lateinit var beforeCourseSurvey:BeforeCourseSurvey

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_before_course_survey)
        setStatusBarColor()

        // Listeners are attached before initData starts the request, so they already exist when
        // the survey is shown.
        initView()
        initListener()
        initData()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {

    }

    private fun initData() {

        classId = intent.getIntExtra("class_id", 0)

        lessonId = intent.getIntExtra("lesson_id", 0)

        iPage = SurveyRequester(this)
        iPage.execute(true)

    }

    private fun initListener() {
        val backTv = findViewById<View>(R.id.backTv) as TextView
        backTv.setOnClickListener(CloseClickListener(this))

        val submitBt = findViewById<Button>(R.id.submitBt)
        submitBt?.setOnClickListener(BeforeCourseSurveyClickListener(this))

        val reasonContent = findViewById<EditText>(R.id.reasonContent)
        reasonContent?.addTextChangedListener(SurveyReasonWatcher(this))
    }

    internal fun setSurvey(paramBeforeCourseSurvey: BeforeCourseSurvey?) {

        // A null survey throws here, before any view is touched.
        beforeCourseSurvey = paramBeforeCourseSurvey!!

        // Only the first time slot marked as leave (leave == 1) supplies the prefilled reason
        // text.
        for (lessonTime in beforeCourseSurvey.lessonTimeList) {
            if (lessonTime.leave == 1) {
                val reasonContent = findViewById<EditText>(R.id.reasonContent)
                reasonContent?.setText(lessonTime.reason, TextView.BufferType.EDITABLE)
                break
            }
        }

        formId = paramBeforeCourseSurvey.classInfo.form_id

        val courseTheme = findViewById<TextView>(R.id.courseTheme)
        courseTheme?.text = paramBeforeCourseSurvey.classInfo.name

        val courseTeacher = findViewById<TextView>(R.id.courseTeacher)
        courseTeacher.text = paramBeforeCourseSurvey.classInfo.teacher

        val courseContent = findViewById<TextView>(R.id.courseContent)
        courseContent?.text = Html.fromHtml(paramBeforeCourseSurvey.classInfo.lecture, null, null)

        val submitBt = findViewById<Button>(R.id.submitBt)
        submitBt?.setEnabled(true)

        val lessonTimeList = beforeCourseSurvey.lessonTimeList
        val ifJoinRV = findViewById<RecyclerView>(R.id.ifJoinRV)
        if (ifJoinRV != null) {
            val reasonView = findViewById<LinearLayout>(R.id.llreason)
            val editRV = findViewById<RecyclerView>(R.id.editContentRV)
            ifJoinRV.adapter = SurveyCourseTimeAdapter(this, lessonTimeList, reasonView, editRV)
        }

        setFormItems(beforeCourseSurvey.form.items)



        val shareImageView = findViewById<ImageView>(R.id.iv_share)
        // The share icon is visible only when shareUrl is neither null nor empty.
        shareImageView.setVisible(!paramBeforeCourseSurvey.shareUrl.isNullOrEmpty())
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(SurveyShareClickListener(this, paramBeforeCourseSurvey))

        // Later checks overwrite tip. If both is_overdue and is_permission are 1, the permission
        // message is shown, since it is assigned last.
        if (paramBeforeCourseSurvey.is_permission == 1 ||  paramBeforeCourseSurvey.is_attendance == 1 || paramBeforeCourseSurvey.is_overdue == 1) {
            var tip = ""

            if (paramBeforeCourseSurvey.is_overdue == 1) {
                tip = "抱歉，表单已截止收集数据"
            }

            if (paramBeforeCourseSurvey.is_attendance == 1) {
                tip = "尚未出勤课程，无需填写课后反馈"
            }

            if (paramBeforeCourseSurvey.is_permission == 1) {
                tip = "抱歉，您没有表单填写权限"
            }

            DialogHelper.showTwoButtonDialog(this@BeforeCourseSurveyActivity, "", tip, "我知道了", "", SurveyBackCallback(this))
        }
    }

    private fun setFormItems(paramSurveys: ArrayList<BeforeCourseSurvey.Form.Item>) {
        val editRV = findViewById<RecyclerView>(R.id.editContentRV)
        editRV?.adapter = SurveyFormItemAdapter(this, paramSurveys)
    }


    internal fun showShare(shareBean: SharePostBean) {
        DialogHelper.showTipDialog(this@BeforeCourseSurveyActivity, ShareCallback2(this, shareBean))
    }

    internal fun submitSurvey() {
        val postTimes: JSONObject = JSONObject()
        // A single JSONObject is reused. Each pass overwrites time_id and leave, and toString
        // captures that pass's values before the next overwrite.
        val times: ArrayList<String> = ArrayList<String>(beforeCourseSurvey.lessonTimeList.size)

        var isReason = false

        var isRequired = false

        for(lessonTime in beforeCourseSurvey.lessonTimeList) {
            postTimes.put("time_id", lessonTime.time_id)
            postTimes.put("leave", lessonTime.leave)
            times.add(postTimes.toString())
            // isReason becomes true if any slot has leave 0, and isRequired if any slot has leave
            // 1. Any other leave value sets neither flag.
            if (lessonTime.leave == 0) {
                isReason = true
            } else if (lessonTime.leave == 1) {
                isRequired = true
            }
        }

        // When at least one slot is on leave, a blank or whitespace-only reason stops the
        // submission with a toast.
        if (isRequired) {
            val reasonContent = findViewById<EditText>(R.id.reasonContent)
            val reason = reasonContent.text.toString()
            if (reason.trim() == "") {
                AppUtils.showActivityIconToast(this@BeforeCourseSurveyActivity, "请填写请假原因", null)
                return
            }
        }

        val postItems: JSONObject = JSONObject()
        val items: ArrayList<String> = ArrayList<String>()

        // Items are encoded the same way as times, reusing one JSONObject.
        for(item in beforeCourseSurvey.form.items) {
            postItems.put("item_id", item.id)
            postItems.put("val", item.content)
            items.add(postItems.toString())
            // Required answers are checked only when some slot is attended. The first blank item
            // stops the submission and names its question, and the partly built list is dropped.
            if (isReason) {
                if (item.content.trim() == "") {
                    AppUtils.showActivityIconToast(this@BeforeCourseSurveyActivity, "请填写 必填项《${item.question}》", null)
                    return
                }
            }
        }

        postSurvey(times, items)
    }

    private fun postSurvey(paramTimes: ArrayList<String>, paramItems: ArrayList<String>) {
        // The bean carries the ids, the reason text and the two lists of JSON strings built by
        // submitSurvey.
        var postSurveyBean = PostSurveyBean()
        postSurveyBean.class_id = classId
        postSurveyBean.form_id = formId
        postSurveyBean.lesson_id = lessonId
        postSurveyBean.times = paramTimes
        val reasonContent = findViewById<EditText>(R.id.reasonContent)
        postSurveyBean.reasonContent = reasonContent.text.toString()
        postSurveyBean.form_items = paramItems

        // A loading dialog covers the request. On success the activity shows a toast and finishes,
        // the error handler is empty, and the third lambda dismisses the dialog.
        DialogHelper.showLoadingDialog(this@BeforeCourseSurveyActivity)
        httpRequest(apiStores.submitBeforeSurvey(postSurveyBean), {
            Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show()
            finish()
        },{}, {DialogHelper.dismissLoadingDialog()})
    }
}
