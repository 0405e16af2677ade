/*
 * Shows a training class page with two vertical lists, one for focus courses and one for the
 * course outline, plus share, evaluation and admission-letter actions. onCreate reads class_id,
 * builds both lists and wires the click listeners, then shows a loading dialog. onStart fetches
 * the plan data each time the page becomes visible, then asks the share presenter for share data
 * using the plan id; the presenter hands its result back through showSharePost. Many fields are
 * internal because the separate listener and callback classes get this activity and use its state
 * and helpers.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.adapter.PlanTrainAdapter
import com.app.chuanghehui.adapter.PlanTrainMajorAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PlanTrainBean
import com.app.chuanghehui.model.SharePostBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.contact.SharePostView
import com.app.chuanghehui.ui.contact.SharePresenterImpl
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.logger.Logger
import java.util.ArrayList
import kotlin.coroutines.suspendCoroutine
import kotlinx.android.synthetic.main.activity_plan_class_lesson_v2.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class PlanClassLessonV2Activity : BaseActivity(), SharePostView {

    // ========================================
    // 成员变量
    // ========================================

    internal var classId: Int = 0
    internal var selectedTabIndex: Int = 0
    internal var courseUnlockState: Int = 0
    internal var isAllExpanded = false

    internal var selectedId: Int? = null

    /**
     * Read by sharePlanOutline; while null, the share report is skipped but the evaluation dialog
     * still opens.
     */
    var planTrainBean: PlanTrainBean? = null

    /**
     * Assigned only in showSharePost, when the presenter delivers share data.
     */
    internal var sharePost: SharePostBean? = null
    internal var presenter: SharePresenterImpl? = null
    var shareTitle = ""
    var shareDescription = ""
    var shareImg = ""
    // 当前页面使用的分享链接
    var shareUrl = ""
    /**
     * The expand toggle in initCourseView indexes this list with the position the adapter reports,
     * so its order must match the rows on screen.
     */
    internal var courseItems = ArrayList<PlanTrainBean.Course_data.Item>()
    internal var focusCourses = ArrayList<PlanTrainBean.focus_Course>()
    /**
     * Chooses which header height scrollToItemPosition subtracts; starts as true.
     */
    internal var isAppBarExpanded = true
    // 是否为 mini-MBA 基础班
    internal var isMinimbaBasic: Int? = null
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the screen y coordinate.
     */
    private val location = IntArray(2)

    // ========================================
    // 生命周期方法
    // ========================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_class_lesson_v2)

        // Defaults to 0 when the extra is missing; used by both the plan request and the
        // admission-letter request.
        classId = intent.getIntExtra("class_id", 0)
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
            PlanClassAppBarListener(this)
        )
        presenter = SharePresenterImpl(this, this)
        initMajorView()
        initCourseView()
        initClickListeners()
        // Shown last; the completion callback in fetchPlanTrainData, started from onStart,
        // dismisses it.
        DialogHelper.showLoadingDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes an empty string under the "AddmissionDialog" key each time the activity is
        // destroyed.
        this.saveString2LocalSharedPreferences("AddmissionDialog", "")
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the page becomes visible, so returning to it fetches again and
        // asks for share data again; lifecycleScope cancels the coroutine when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                val bean = fetchPlanTrainData()
                // If the bean is null, plan_id.toString() on the null result gives the text
                // "null", and that text is what goes to sharePlan.
                presenter?.sharePlan(bean?.plan_id.toString())
            } catch (e: Exception) {
                // Any exception from the fetch or the share call is logged here and not rethrown.
                Logger.d(e.stackTrace.toString())
            }
        }
    }

    // ========================================
    // 初始化方法
    // ========================================

    /**
     * 初始化专业化视图
     */
    private fun initMajorView() {
        mRecyclerView1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val mAdapter = PlanTrainMajorAdapter(
            this,
            focusCourses,
            PlanClassLessonV2ActivityInitMajorViewClosure,
            { _, task ->
                if (AppUtils.isClickAllowed()) {
                    // Only lesson_unclock == 1 opens the course page; 0 or any other value shows
                    // the locked toast.
                    when {
                        task.lesson_unclock == 1 -> {
                            startActivity<CourseListV3MBAActivity>(
                                "id" to task.id.toString(),
                                "fromAudio" to false,
                                "class_id" to classId
                            )
                        }
                        else -> AppUtils.showActivityIconToast(this, "课程未解锁", null)
                    }

                }

            }
        )
        mRecyclerView1.adapter = mAdapter
    }

    /**
     * 初始化课程大纲视图
     */
    private fun initCourseView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val mAdapter = PlanTrainAdapter(
            this,
            courseItems,
            { it, position ->
                if (it.is_unclock == 1) {
                    // Flips the expand flag on the tapped row, then redraws the whole list with
                    // notifyDataSetChanged.
                    courseItems[position].isExpend = !courseItems[position].isExpend
                    //刷新适配器
                    mRecyclerView.adapter!!.notifyDataSetChanged()
                } else {
                    AppUtils.showActivityIconToast(this, "课程未解锁", null)
                }
            },
            { _, task -> // taskRe item 的点击
                if (AppUtils.isClickAllowed()) {
                    // Type 1 is a course and type 2 is a live lesson; any other type does nothing.
                    when (task.lesson_type) {
                        1 -> {
                            //点击课程- MBA详情页
                            if (task.lesson_unclock == 1) {
                                startActivity<CourseListV3MBAActivity>(
                                    "id" to task.id.toString(),
                                    "fromAudio" to false,
                                    "class_id" to classId
                                )

                            } else {
                                AppUtils.showActivityIconToast(this, "课程未解锁", null)
                            }
                        }
                        2 -> {
                            // 0 shows not started, 1 opens live_url in WebViewActivity, 2 opens it
                            // only when live_is_playback is non-zero, and 3 shows ended; other
                            // values do nothing.
                            when (task.live_status) {
                                0 -> AppUtils.showActivityIconToast(this, "直播未开始 敬请期待", null)
                                1 -> WebViewActivity.navigator.open(this, task.live_url, task.lesson_name)
                                2 -> {
                                    if (task.live_is_playback != 0) {
                                        WebViewActivity.navigator.open(this, task.live_url, task.lesson_name)
                                    }
                                }
                                3 -> AppUtils.showActivityIconToast(this, "直播已结束", null)
                            }
                        }
                    }
                }
            },
            { task, live_Info -> // 点击进入的直播item条
                when (live_Info.live_status) {
                    0 -> AppUtils.showActivityIconToast(this, "直播未开始 敬请期待", null)
                    1 -> WebViewActivity.navigator.open(this, live_Info.live_url, live_Info.lesson_name)
                    2 -> {
                        WebViewActivity.navigator.open(this, live_Info.live_url, live_Info.lesson_name)
                    }
                    3 -> AppUtils.showActivityIconToast(this, "直播已结束", null)
                }

            }
        )
        mRecyclerView.adapter = mAdapter
    }

    /**
     * 初始化点击监听器
     */
    private fun initClickListeners() {

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        ivShare.setOnClickListener(ShareClickListener(this))

        tv_locate_last_Study.setOnClickListener(LessonLockClickListener(this))

        ll_score_list.setOnClickListener(PlanScoreClickListener(this))

        ll_Ranking_list.setOnClickListener(PlanLeaderBoardClickListener(this))

        ll_student_manual.setOnClickListener(ClassLessonClickListener(this))

        // Uses a safe call, so no listener is set if the refresh layout is absent from the layout.
        refreshLayoutSR?.setOnRefreshListener(PlanClassLessonRefreshListener(this))
    }

    // ========================================
    // 网络请求方法
    // ========================================

    internal suspend fun fetchPlanTrainData(): PlanTrainBean? = suspendCoroutine { continuation ->
        httpRequest(
            getApiStores().getTrainResult(classId.toString()),
            PlanClassLessonV2ActivityGetPlanTrainDataInlinedSuspendCoroutineLambda1(continuation, this),
            {
                // The continuation goes only to the second argument, so fetchPlanTrainData returns
                // when that object resumes it; this third callback dismisses the dialog and stops
                // the refresh spinner.
                DialogHelper.dismissLoadingDialog()
                refreshLayoutSR.isRefreshing = false
            }
        )
    }

    /**
     * Shows its own loading dialog. A null response only dismisses it, and a non-null one opens
     * the letter dialog with the bean's fields.
     */
    internal fun loadAdmissionLetter() {
        DialogHelper.showLoadingDialog(this)
        httpRequest(
            getApiStores().getAdmissionLetter(classId),
            { response ->
                DialogHelper.dismissLoadingDialog()
                response?.let { bean ->
                    DialogHelper.showAdmissionLetterDialog(
                        this,
                        bean.userName,
                        bean.planName,
                        bean.date,
                        bean.url,
                        bean.schoolName,
                        AdmissionLetterCallback(this, bean)
                    )
                }
            },
            PlanClassLessonV2ActivityGetAdmissionLetterDataClosure2
        )
    }

    // ========================================
    // UI更新方法
    // ========================================

    internal fun showEvaluationEntrance(bean: PlanTrainBean) {
        val evaluation = bean.evaluation
        // If evaluation or has_evaluation is null, neither entrance is touched. 0 shows the test
        // entrance, and any other value shows the result entrance; each branch hides the other
        // view.
        if (evaluation?.has_evaluation != null) {
            if (evaluation.has_evaluation == 0) {
                ivTestEntrance.setVisible(true)
                ivTestResultEntrance.setVisible(false)
                Glide.with(this).load(evaluation.image).into(ivTestEntrance)
                ivTestEntrance.setOnClickListener(PlanShareClickListener(evaluation, this, bean))
            } else {
                ivTestResultEntrance.setVisible(true)
                ivTestEntrance.setVisible(false)
                Glide.with(this).load(evaluation.image).into(ivTestResultEntrance)
                ivTestResultEntrance.setOnClickListener(PlanShareClickListener2(evaluation, this, bean))
            }
        }
    }

    /**
     * 滚动到指定位置
     */
    internal fun scrollToItemPosition(position: Int) {
        // If the row at this position is not laid out, findViewByPosition returns null, and
        // location keeps its last values, which are zeros before the first hit.
        var viewPos: View? = null
        val layoutManager: RecyclerView.LayoutManager = mRecyclerView.layoutManager!!
        val view: View? = layoutManager.findViewByPosition(position)
        view?.let { viewPos = it }
        viewPos?.getLocationOnScreen(location)
        // Example: a row at screen y 1200, with a 500px collapsing layout and 105dp equal to
        // 300px, scrolls to 400; when collapsed, the toolbar height is subtracted instead.
        if (isAppBarExpanded) {
            mNestedScrollView.smoothScrollTo(
                0,
                location[1] - coll_layout.height - dp2px(this, 105f)
            )
        } else {
            mNestedScrollView.smoothScrollTo(
                0,
                location[1] - (toolbar.height) - dp2px(this, 105f)
            )
        }
    }

    /**
     * The tracking report needs planTrainBean, while the evaluation dialog is shown either way.
     */
    internal fun sharePlanOutline() {
        planTrainBean?.let {
            EventTracker2.reportProjectCourseShare(
                "课程大纲",
                ItemData(
                    oneclass_id = it.shareDetail.school_id,
                    oneclass_name = it.shareDetail.school_name,
                    twoclass_id = it.shareDetail.plan_id,
                    twoclass_name = it.shareDetail.plan_title
                )
            )
        }

        // PlanShareCallback gets the activity, so it can read shareUrl, which showShareTypeDialog
        // sets just before this call.
        DialogHelper.showEvaluationDialog(this, PlanShareCallback(this))
    }

    /**
     * 显示分享弹窗
     */
    internal fun showAdmissionNoticeDialog() {
        // Passes an empty string as the dialog's second argument.
        DialogHelper.showPhoneDialog(this, "", PlanLessonCallback(this))
    }

    /**
     * shareType 0 picks detail_url and 1 picks pay_url, and both then run sharePlanOutline; other
     * values do nothing, and a null url becomes the text "null".
     */
    internal fun showShareTypeDialog(bean: SharePostBean) {
        DialogHelper.showSharePosterDialog(this, bean) { shareType ->
            when (shareType) {
                0 -> {
                    shareUrl = bean.detail_url.toString()
                    sharePlanOutline()
                }
                1 -> {
                    shareUrl = bean.pay_url.toString()
                    sharePlanOutline()
                }
            }
        }
    }

    // ========================================
    // Presenter回调实现
    // ========================================

    override fun showLoading() {
    }

    /**
     * Both loading hooks are empty; this activity shows and hides its loading dialog through
     * DialogHelper instead.
     */
    override fun hideLoading() {
    }

    override fun showSharePost(sharePostBean: SharePostBean) {
        // The only place in this class where sharePost is assigned.
        sharePost = sharePostBean
    }

}
