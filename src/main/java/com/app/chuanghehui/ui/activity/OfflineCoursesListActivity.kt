/*
 * Lists the offline lesson sessions of the course task passed as the "data" extra, and handles
 * QR-code check-in and survey or feedback entry for them. Loading runs through the RetryTask in
 * page, which fires on each resume that is not skipped, on pull-to-refresh and after a successful
 * check-in, and results arrive in showLessons. The first session's button_show_style picks the
 * bottom button, and onClick reads the stored style again to choose a target. Opening the scanner
 * sets skipNextResume, so returning from it does not reload twice.
 */
package com.app.chuanghehui.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.OfflineCourseAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCaptureForResult
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.BusinessLessonTime
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.app.chuanghehui.ui.activity.home.course.BeforeCourseSurveyActivity
import com.app.chuanghehui.ui.activity.home.course.ScheduleCourseDetailActivity
import kotlinx.android.synthetic.main.activity_offilne_courses_list.*
import org.jetbrains.anko.startActivity
import java.util.ArrayList

class OfflineCoursesListActivity : BaseActivity(),View.OnClickListener {

    private val TAG = "OfflineCoursesListActivity"

    // Set before opening the scanner so the list is not reloaded on the following resume
    private  var skipNextResume: Boolean = false

    /**
     * Read from the intent in onCreate; supplies the toolbar title and the lesson name given to
     * the adapter.
     */
    lateinit var task: PlanClassLessonV1Bean.CourseData.Modules.Tasks

    /**
     * Backing list shared with the adapter; showLessons replaces its contents in place so the
     * adapter's reference stays valid.
     */
    private val itemList = ArrayList<BusinessLessonTime>()

    /**
     * Assigned in initPage only when task is initialized; onResume and refreshPage depend on that
     * having happened.
     */
    internal lateinit var page: RetryTask

    /**
     * Copied from the first session in showLessons: 0 hides the bottom bar, 1 and 3 show the input
     * button, 2 shows the view button.
     */
    private var buttonShowStyle=0

    private val isTaskInitialized: Boolean
        get() = this::task.isInitialized


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offilne_courses_list)
        setStatusBarColor()

        task =
            intent.getSerializableExtra("data") as PlanClassLessonV1Bean.CourseData.Modules.Tasks
        toolBar?.setNavigationOnClickListener { finish() }
        noContentTV?.text = "暂无课程"

        if(isTaskInitialized)
            toolbarTitleTv?.text = task.lesson_name

        bindListeners()
        initPage()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Skips only the resume right after the scanner opens; the flag is cleared either way.
        if(!skipNextResume)
            page.execute(true)
        skipNextResume = false
    }

    private fun bindListeners() {
        refreshLayoutSR?.setOnRefreshListener { refreshPage() }

        // Returning false means touches are never consumed here, so scrolling and item clicks work
        // as usual.
        offlineCourseRV.setOnTouchListener { v, event -> false }

        offlineCourseRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
    }

    internal fun refreshPage() {
        page.execute(true)
    }

    fun initPage() {
        if (isTaskInitialized) {
            page = OfflineCoursesLoader(this)
        }
    }

    fun setSkipNextResume(s:Boolean){
        skipNextResume = s
    }

    /**
     * The adapter is built on the first non-empty result, and later results only notify it; an
     * empty result shows the no-content placeholder instead of the list.
     */
    fun showLessons(Lessons: List<BusinessLessonTime>) {
        if (!Lessons.isEmpty()) {
            lyNoContent.visibility = View.GONE
            offlineCourseRV.visibility = View.VISIBLE

            itemList.clear()
            itemList.addAll(Lessons)

            if (offlineCourseRV.adapter == null) {
                offlineCourseRV?.let {
                    it.adapter = OfflineCourseAdapter(
                        task.lesson_name,
                        this,
                        itemList,
                        {
                            // Item tap: a null item_show_style only shows a toast; otherwise the
                            // schedule detail opens with the item id as targetId.
                            if(it?.item_show_style==null){
                                Toast.makeText(this,"课程已下架！",Toast.LENGTH_SHORT).show()
                            }else{
                                this.startActivity<ScheduleCourseDetailActivity>("targetId" to "${it?.id}")
                            }
                        },
                       {
                            // Check-in tap: the flag is set first so the resume after the scanner
                            // does not reload, then the scanner opens with request code 10001 and
                            // the item id as target.
                            setSkipNextResume(true)
                            this.openCaptureForResult(10001, "${it!!.id}")
                        }
                    )
                }
            } else {
                offlineCourseRV.adapter?.notifyDataSetChanged()
            }
        } else {
            lyNoContent.visibility = View.VISIBLE
            offlineCourseRV.visibility = View.GONE
        }

        // Only the first session decides the bar; e.g. style 1 labels the input button for the
        // pre-course survey and hides the view button.
        if(itemList.size>0){
            buttonShowStyle = itemList[0].button_show_style
            when(buttonShowStyle) {
                0->{
                    ll_bottom.visibility = View.GONE
                }
                1->{
                    tvInput.text = "填写课前调研"
                    ll_bottom.visibility = View.VISIBLE
                    llSee.visibility = View.GONE
                    llInput.visibility = View.VISIBLE
                }
                2->{
                    tvSee.text = "查看课前调研"
                    ll_bottom.visibility = View.VISIBLE
                    llSee.visibility = View.VISIBLE
                    llInput.visibility = View.GONE
                }
                3->{
                    tvInput.text = "填写课程反馈"
                    ll_bottom.visibility = View.VISIBLE
                    llSee.visibility = View.GONE
                    llInput.visibility = View.VISIBLE
                }
                4->{
                    tvSee.text = "查看课程反馈"
                    ll_bottom.visibility = View.GONE
                    llSee.visibility = View.VISIBLE
                    llInput.visibility = View.GONE
                }
                else -> {
                    // DO NOTHING
                }
            }
        }

        llSee.setOnClickListener(this)
        llInput.setOnClickListener(this)
    }

    private fun openAttendanceWeb(context: Context, lesson_id: String, form_id: String, class_id: String) {
        // Adds the lesson, form and class ids plus the logged-in user's id to the feedback URL,
        // which opens in WebViewActivity.
        val url =
            AppConfig.FEEDBACK_URL + "?type=offline_class&lesson_id=" + lesson_id + "&form_id=" + form_id + "&uid=" + UserController.getLoginInfo().user.id + "&class_id=" + class_id + "&isApp=1"
        val it = Intent(context, WebViewActivity::class.java)
        it.putExtra(WebViewActivity.navigator.getExtraUrlKey(),url)
        context.startActivity(it)
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 10001 that carries data is handled.
        if (resultCode == Activity.RESULT_OK && (requestCode == 10001) && data != null) {
            val resultContent = data.getStringExtra("codedContent")
            val target_id = data.getStringExtra("target_id")
            // When a target id came back, the scanned text must contain it; e.g. target 42 accepts
            // any content containing "42", and anything else stops with a failure toast.
            if(!target_id.isNullOrEmpty()){
                if(!resultContent.contains(target_id)){
                    AppUtils.showActivityIconToast(this,"签到失败，非本次课程二维码",null)
                    return
                }
            }

            if (!resultContent.isNullOrEmpty()) {
                // Sends the raw scanned text to appScan; on success the list is reloaded here
                // because the resume after scanning was skipped.
                httpRequest(apiStores.appScan(mapOf("value" to resultContent)), {
                    AppUtils.showActivityIconToast(this,"签到成功",R.drawable.ic_success)
                    page.execute(true)
                })
            }
        }
    }

    override fun onClick(v: View?) {
        // Drops the click when AppUtils.isClickAllowed reports false.
        if(!AppUtils.isClickAllowed()){
            return
        }
        if(itemList.size>0){
            when(v?.id){
                R.id.llSee->{
                    // The view button acts only for style 2 and opens the survey for the first
                    // session.
                    if(buttonShowStyle==2){
                        val item = itemList[0]
                        this.startActivity<BeforeCourseSurveyActivity>( "class_id" to item.class_id,
                            "lesson_id" to item.lesson_id)
                    }
                }
                R.id.llInput->{
                    // Style 1 opens the pre-course survey for the first session; style 3 opens the
                    // feedback page for the last session.
                    if(buttonShowStyle==1){
                        val item = itemList[0]
                        this.startActivity<BeforeCourseSurveyActivity>( "class_id" to item.class_id,
                            "lesson_id" to item.lesson_id)
                    }else if(buttonShowStyle==3){
                        val item = itemList[itemList.size-1]
                        openAttendanceWeb(this,"${item.lesson_id}","${item.form_id}","${item.class_id}")
                    }
                }
            }
        }
    }
}
