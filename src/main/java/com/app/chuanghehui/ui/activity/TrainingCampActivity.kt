/*
 * Shows a training camp's detail screen. onCreate reads plan_id from the intent and wires the
 * views, and every onResume fetches the camp detail. The fetch stores the detail's fields, loads
 * the case web page and fills the course, live and exercise lists, hiding each section whose data
 * is empty. updateLearnButtons then lays out the header, the scroll content and the bottom bar
 * according to last_learned. A touch listener on the scroll view brings the header back on a
 * downward drag, and share() opens the share dialog for users who are not guests.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.adapter.TrainCampCourseAdapter
import com.app.chuanghehui.adapter.TrainCampLiveAdapter
import com.app.chuanghehui.adapter.TrainingPracticeAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.init
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.TrainCampDetailBean
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.training_camp_main_act.*
import org.jetbrains.anko.startActivity

/**
 * onTouch is registered on mScrollView in onCreate, so this activity handles that view's touch
 * events.
 */
class TrainingCampActivity : BaseActivity(), View.OnTouchListener {
    internal var titleView: TextView? = null
    private var rightIcon: ImageView? = null
    /**
     * Starts as "0" and is replaced by the detail's class_id, as a string, on each successful
     * fetch.
     */
    private var schoolId = "0"
    /**
     * Keeps its current value unless the first course group has at least one InCourseS entry, in
     * which case it takes that entry's id.
     */
    internal var courseId = "0"
    var schoolName = ""
    private var campUrl = ""
    internal var wxCode = ""
    /**
     * Read only in updateLearnButtons' continue-learning branch, where it swaps ll_open for
     * ll_close while isCollapsed is false.
     */
    internal var isOpened = false
    internal var planId = ""
    internal var shareUrl = ""
    internal var shareImg = ""
    internal var classId = 0
    /**
     * Stays true until the first successful fetch has filled every section. updateLearnButtons
     * runs before it is cleared, so the first load takes the collapsed branches and later resumes
     * take the others.
     */
    var isCollapsed = true
    internal var isFirstLoad = true // 案例网页首次加载完成前为 true
    internal var campDetail: TrainCampDetailBean? = null
    /**
     * Stores the title and right icon, turns the icon into the share button and makes navigation
     * close the screen.
     */
    override fun initToolBar(toolbar: Toolbar?, title: TextView?, rightText: TextView?, rightIcon: ImageView?) {
        super.initToolBar(toolbar, title, rightText, rightIcon)
        titleView = title
        this.rightIcon = rightIcon
        rightIcon?.setImageResource(R.drawable.iv_camp_share_round)
        rightIcon?.setOnClickListener {
            share()
        }
        toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Must run after setContentViewWithToolBar, because the synthetic view references resolve
     * against the inflated layout.
     */
    private fun bindListeners() {
        ll_open.setOnClickListener(TrainingCampCaseOpenClickListener(this))

        iv_open.setOnClickListener(TrainingCampHeaderClickListener(this))

        tv_open.setOnClickListener(TrainingCampHeaderShowListener(this))

        ll_close.setOnClickListener(TrainingCampHeaderHideListener(this))

        // Underlines the WeChat code text, which the next listener makes clickable.
        tv_wx_code.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        tv_wx_code.setOnClickListener(TrainingCampCopyClickListener(this))

        // Attached once here, while the exercise adapter is only set later in initData, so the
        // listener is already in place when exercise items arrive.
        mRecyclerView3?.addOnScrollListener(
            TrainingCampScrollListener(this)
        )
    }

    /**
     * Replaces the DefaultWebViewClient that initWebView installs with the camp-specific client.
     */
    private fun bindWebClient() {
        wv_case.setWebViewClient(TrainingCampWebViewClient(this))
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN. onTouch subtracts them from later moves to
     * get the drag distance.
     */
    private var touchStartX = 0
    private var touchStartY = 0

    /**
     * Sets the default client and then the chrome client. Every state except -2 swaps in the camp
     * client, so the not-bought layout keeps DefaultWebViewClient.
     */
    private fun initWebView(bean: TrainCampDetailBean) {
        wv_case.init()
        wv_case.setWebViewClient(DefaultWebViewClient())


        wv_case.setWebChromeClient(TrainingCampChromeClient(this))

        if (bean.last_learned != -2) {
            bindWebClient()
        }
    }

    private fun initData() {
        // An empty planId skips the request entirely. Otherwise each call re-fetches the detail
        // and rebuilds all three adapters.
        if (planId.isNotEmpty()) {
            httpRequest(apiStores.getCampDetail(planId), {
                Logger.d("TAG", "$it")
                if (null != it) {
                    campDetail = it

                    campUrl = it.detail_url

                    wxCode = it.wx_code
                    schoolId = it.class_id.toString()
                    shareUrl = it.share_url
                    shareImg = it.share_img
                    schoolName = it.school_name
                    // Hides the copy-WeChat row when the detail's wx_code is null or empty.
                    if (wxCode.isNullOrEmpty()) {
                        ll_copy_wechat.visibility = View.GONE
                    } else {
                        ll_copy_wechat.visibility = View.VISIBLE
                    }

                    // The page load starts before updateLearnButtons and initWebView configure the
                    // layout and the clients.
                    wv_case.loadUrl(campUrl)
                    updateLearnButtons(it)
                    initWebView(it)
                    if (it.course.isNotEmpty()) {
                        ll_course.visibility = View.VISIBLE
                        // Only course[0] is consulted. For example, if its InCourseS list is
                        // empty, courseId keeps "0" or whatever value it held before.
                        courseId = it.course[0].InCourseS.firstOrNull()?.id?.toString() ?: courseId
                        mRecyclerView1.adapter = TrainCampCourseAdapter(
                            this,
                            it.course,
                            { course, id ->
                                Logger.d("TAGG", "$course$id")
                            },
                            {
                                Logger.d("TAGG", "$it")
                                // Status 0 shows a locked toast, status 1 opens the course list,
                                // and any other status does nothing.
                                when (it.status) {
                                    0 -> {
                                        AppUtils.showIconToast(this, "课程未解锁", null)
                                    }
                                    1 -> {
                                        startActivity<CourseListV3MBAActivity>(
                                            "id" to it.id.toString(),
                                            "fromAudio" to false,
                                            "class_id" to it.class_id
                                        )
                                    }
                                }
                            }
                        )
                    } else {
                        ll_course.visibility = View.GONE
                    }

                    // Only the first live group is shown, and the section is hidden when that
                    // group has no lives.
                    if (it.lives.isNotEmpty() && it.lives[0].Inlives.isNotEmpty()
                    ) {
                        ll_live.visibility = View.VISIBLE
                        mRecyclerView2.adapter=TrainCampLiveAdapter(this,it.lives[0].Inlives,{
                                live,id->
                            Logger.d("TAG111","${live}${id}")
                            // The detail screen opens only when AppUtils.isClickAllowed returns
                            // true.
                            if (AppUtils.isClickAllowed()){
                                startActivity<ActivityDetailsActivity>("activityId" to live!!.id.toString())
                            }
                        },{
                                live,id->
                            Logger.d("TAG222","${live}${id}")
                            // Guests are sent to guest mode. return@TrainCampLiveAdapter leaves
                            // only this lambda, so no sign-up request is made.
                            if (UserController.instance.isGuest()) {
                                startActivity<GuestModeActivity>()
                                return@TrainCampLiveAdapter
                            }

                            // The request carries the current user's id and mobile and the live's
                            // id, with the remaining text fields empty.
                            val bean = SignUpActivityBean(
                                UserController.getUserInfo().user.id.toInt(),
                                live!!.id,
                                "",
                                "",
                                "",
                                "",
                                "",
                                UserController.getUserInfo().user.mobile,
                                1, 2
                            )
                            DialogHelper.showLoadingDialog(this)
                            httpRequest(apiStoresSmallActivity.postActivitySignUp(bean), {
                                // "0" means already signed up and "1" means success. On success
                                // the item's subs_status is set to 1 and the whole list redrawn.
                                // "2" means the limit is reached, and any other value shows
                                // nothing.
                                when (it) {
                                    "0" -> {
                                        toastCenter(getStringFromId(R.string.hasSignLive))
                                    }
                                    "1" -> {
                                        live!!.subs_status = 1
                                        mRecyclerView2.adapter?.notifyDataSetChanged()
                                        toastCenter(getStringFromId(R.string.genzongSuccess))
                                    }
                                    "2" -> {
                                        toastCenter(getStringFromId(R.string.has_reached_the_upper_limit))
                                    }
                                }
                            }, TrainingCampActivityInitDataClosure1x4x2, TrainingCampActivityInitDataClosure1x4x3)
                        })
                    } else {
                        ll_live.visibility = View.GONE
                    }

                    if (it.exercise.isNotEmpty()) { // 练习
                        ll_exercise.visibility = View.VISIBLE
                        // The indicator gets one page per exercise, so three exercises give three
                        // pages.
                        mPagerIndicator.setTotalPage(it.exercise.size)
                        mRecyclerView3.adapter = TrainingPracticeAdapter(
                            this,
                            it.exercise,
                            { it, id ->
                                if (null != it) {
                                    startActivity<ExerciseDetailActivity>(
                                        "user_id" to it.user_id.toString(),
                                        "ugc_id" to it.ugc_id.toString(),
                                        "object_type" to it.object_type.toString()
                                    )
                                }
                            },
                            { it, id ->
                                Logger.d("TAG1", "$it$id")
                                startActivity<CourseListV3MBAActivity>(
                                    "id" to it!!.course_id.toString(),
                                    "fromAudio" to false,
                                    "class_id" to it.class_id
                                )
                            }
                        )
                    } else {
                        ll_exercise.visibility = View.GONE
                    }
                    // Cleared after every section is filled, so the next resume lays out the
                    // buttons in the expanded branches.
                    isCollapsed = false

                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.training_camp_main_act)
        mScrollView.setOnTouchListener(this)
        planId = intent.getStringExtra("plan_id")
        // Logs a page-view event and passes planId converted to an Int.
        EventTracker.trackEvent("View", "trainCampView", "训练营浏览", 0, planId.toInt(), "", "训练营详情页")

        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen re-fetches the detail and re-applies the layout.
        initData()
    }

    /**
     * 分享
     */
    internal fun share() {
        // Guests are redirected to guest mode and nothing is shared.
        if (UserController.instance.isGuest()) {
            startActivity<GuestModeActivity>()
            return
        }
        // The analytics report needs the loaded detail, but the dialog below opens either way,
        // with shareUrl and shareImg still "" if nothing has loaded.
        if (null != campDetail) {
            EventTracker2.reportProjectCourseShare(
                "简章",
                ItemData(
                    oneclass_id = campDetail!!.school_id.toString(),
                    oneclass_name = campDetail!!.school_name,
                    twoclass_id = campDetail!!.id.toString(),
                    twoclass_name = campDetail!!.title
                )
            )

        }
        ShareDialogCallback(this).let {
            DialogHelper.showShareDialog(this@TrainingCampActivity, shareUrl, shareImg, it)
        }

    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The !! on event and v means a null argument throws here.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时记录手指位置
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // 计算手指移动的距离
                var disY = event.rawY.toInt() - touchStartY
                var disX = event.rawX.toInt() - touchStartX

                var l = v!!.left
                var t = v.top
                var r = v.right
                var b = v.bottom
                Logger.d("TAGGG", "disy${disY}")
                // 下滑超过100时显示头部并隐藏滚动内容
                if (disY > 100) {
                    Logger.d("TAGGG", "大于100${disY}")
                    ic_header.visibility = View.VISIBLE
                    mScrollView.visibility = View.GONE
                }
            }
        }

        // Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
        return false
    }


    private fun updateLearnButtons(bean: TrainCampDetailBean) {

        // -2 is the not-bought state, -1 hides the learning controls, 0 is start learning, and any
        // other value is continue learning. ll_is_Buy's listener is set after the when in every
        // case.
        when (bean.last_learned) {
            -2 -> { //隐藏学习
                Logger.d("SSADFAFD")
                // Not bought: the header replaces the scroll content and the sign-up bar is shown
                // instead of the learn bar.
                ic_header.visibility = View.VISIBLE
                mScrollView.visibility = View.GONE
                var params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                rl_case.layoutParams = params
                ll_demem.visibility = View.VISIBLE
                ll_open.visibility = View.GONE
                ll_fg_case.visibility = View.GONE
                ll_bottom.visibility = View.VISIBLE
                ll_not_Buy.visibility = View.VISIBLE
                ll_is_Buy.visibility = View.GONE
                // The price is divided by 100 before formatting, so 1990 becomes 19.9, and a price
                // of 0 shows the free-claim text instead.
                if (bean.price == 0) {
                    tv_Price.text = "免费领取"
                } else {

                    tv_Price.text =
                        "￥" + AppUtils.formatDecimal(bean.price.toFloat() / 100) + "报名"
                }
                // A null or empty buy_button_text falls back to a participant count built from
                // view_num.
                if (bean.buy_button_text == null || bean.buy_button_text.isEmpty()) {

                    tv_num.text = "已有" + bean.view_num + "人参与"
                } else {
                    tv_num.text = bean.buy_button_text
                }

                // The sign-up listener receives this detail and is rebound on every fetch.
                ll_not_Buy.setOnClickListener(TrainCampSignUpClickListener(this, bean))

            }
            -1 -> {
                // Hides the whole bottom bar and the header and shows the scroll content with
                // ll_close.
                ll_bottom.visibility = View.GONE
                ic_header.visibility = View.GONE
                mScrollView.visibility = View.VISIBLE
                var params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                rl_case.layoutParams = params
                ll_demem.visibility = View.GONE
                ll_open.visibility = View.GONE
                ll_fg_case.visibility = View.GONE
                ll_close.visibility = View.VISIBLE
                ll_not_Buy.visibility = View.GONE
                ll_is_Buy.visibility = View.GONE

            }
            0 -> {
                // ll_close ends up visible in both branches, because the unconditional line below
                // sets it again.
                if (isCollapsed) {
                    mScrollView.visibility = View.VISIBLE
                    ic_header.visibility = View.GONE
                } else {
                    ll_close.visibility = View.VISIBLE
                }
                ll_bottom.visibility = View.VISIBLE
                ll_demem.visibility = View.GONE
                ll_close.visibility = View.VISIBLE
                ll_not_Buy.visibility = View.GONE
                ll_is_Buy.visibility = View.VISIBLE
                tv_learn.text = "开始学习"
            }
            else -> { //继续学习
                // Covers every value other than -2, -1 and 0, for example 3. When collapsed it
                // shows the scroll content with ll_close hidden. Otherwise it changes views only
                // when isOpened is true.
                if (isCollapsed) {
                    mScrollView.visibility = View.VISIBLE
                    ic_header.visibility = View.GONE
                    ll_close.visibility = View.GONE

                } else {
                    if (isOpened) {
                        ll_open.visibility = View.GONE
                        ll_close.visibility = View.VISIBLE
                    }
                }
                ll_bottom.visibility = View.VISIBLE
                ll_demem.visibility = View.GONE
                ll_not_Buy.visibility = View.GONE
                ll_is_Buy.visibility = View.VISIBLE
                tv_learn.text = "继续学习"

            }
        }

        // Bound in every state, including -2 and -1 where ll_is_Buy is hidden, and given the
        // latest detail.
        ll_is_Buy.setOnClickListener(TrainCampCourseClickListener(this, bean))
    }


}
