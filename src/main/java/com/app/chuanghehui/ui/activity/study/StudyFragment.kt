/*
 * Shows a study page: a collapsing header with counts of courses, study time and days, above a
 * paged list of study records with pull-to-refresh. Setup runs in onViewCreated in a fixed order:
 * toolbar, then views and presenter, then listeners. Every onResume calls reloadData, which fills
 * the header counts (zeros for guests, otherwise through the presenter) and starts the record
 * request through pageUtil. The presenter answers through the StudyView callbacks, which fill the
 * adapter and report success or failure back to pageUtil. Scrolling the list hides or shows a
 * floating media bar in the host activity, depending on flags in SharedPreferences.
 */
package com.app.chuanghehui.ui.activity.study

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.getSpecifiedSpBoolValue
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.StudyBasicData
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.study.adapter.StudyRecordAdapter
import com.app.chuanghehui.ui.activity.study.contact.StudyPresenterImp
import com.app.chuanghehui.ui.activity.study.contact.StudyView
import kotlinx.android.synthetic.main.fragment_study.*

class StudyFragment : BaseFragment(), StudyView {
    // Makes the first onResume skip the status bar colour change; later resumes apply it only
    // while userVisibleHint is true.
    private var firstResume = true

    // Passed to MainActivity.setStatusBarColor from both onResume and setMenuVisibility.
    var statusBarColor = R.color.study_status_bar        //状态栏颜色
    // Assigned only in initViews, so reloadData and the view callbacks must not run before
    // onViewCreated; if activity was null there, this and pageUtil stay unset and any access
    // throws UninitializedPropertyAccessException.
    lateinit var presenter: StudyPresenterImp
    private lateinit var pageUtil: RetryTask

    private lateinit var adapter: StudyRecordAdapter

    // The synthetic view references used by every later method resolve only once this layout has
    // been inflated.
    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        inflateLayout(R.layout.fragment_study)
    }

    private fun initToolbar() {
        //appbar顶部留出状态栏高度
        activity?.let {
            val statusHeight = AppUtils.getStatusBarHeight(it)
            appbarStudy.setPadding(0, statusHeight, 0, 0)
            collapsingLayout.title = it.getStringFromId(R.string.study_title)
        }
    }

    private fun initViews() {
        if (activity != null) {
            // If context is null, the elvis falls back to true and the guide image is shown.
            val cacheMark = context?.getSpecifiedSpBoolValue("show_ca_guide", "device_cache") ?: true
            ivGuide.setVisible(cacheMark)

            presenter = StudyPresenterImp(this@StudyFragment, this@StudyFragment)
            adapter = StudyRecordAdapter(requireContext())

            rvMultiCourses.initLinearVertical(requireContext(), adapter)

            // reloadData and the view callbacks drive this RetryTask through execute, setLimit and
            // finish.
            pageUtil = StudyLoadListener(this@StudyFragment)
            // Binds the adapter, pageUtil and the swipe-refresh layout to the list; the lambda
            // receives the vertical scroll delta dy.
            rvMultiCourses.initPageLoad(adapter, pageUtil, srlCourseList, switchPageListener = { _, dy ->
                    activity?.let {
                        // The top of the first child goes negative once the list has scrolled away
                        // from its start. For example, a top of -40 disables swipe refresh, while
                        // 0 or an empty list (which yields 0) enables it.
                        val firstVisibleItemPosition = if (rvMultiCourses != null && rvMultiCourses.childCount != 0) rvMultiCourses.getChildAt(0).top else 0
                        srlCourseList.isEnabled = firstVisibleItemPosition >= 0
                        // A scroll delta above 10 hides the floating bar with float_out, but only
                        // if isFloatAble is set. isVideo chooses the video or the audio bar, and
                        // the bar must currently be VISIBLE. A delta from -10 to 10 changes
                        // nothing.
                        if (dy > 10) {
                            val mBroadcastReveiver = it.getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
                            val isFloatAble = mBroadcastReveiver.getBoolean("isFloatAble", false)
                            if (isFloatAble) {
                                val isVideo = mBroadcastReveiver.getBoolean("isVideo", false)
                                if (isVideo) {
                                    if (it.findViewById<RelativeLayout>(R.id.float_videoRL)?.visibility == View.VISIBLE) {
                                        val animation = AnimationUtils.loadAnimation(activity, R.anim.float_out)
                                        it.findViewById<RelativeLayout>(R.id.float_videoRL)?.startAnimation(animation)
                                        it.findViewById<RelativeLayout>(R.id.float_videoRL)?.visibility = View.GONE
                                    }
                                } else {
                                    if (it.findViewById<RelativeLayout>(R.id.float_audioRL)?.visibility == View.VISIBLE) {
                                        val animation = AnimationUtils.loadAnimation(activity, R.anim.float_out)
                                        it.findViewById<RelativeLayout>(R.id.float_audioRL)?.startAnimation(animation)
                                        it.findViewById<RelativeLayout>(R.id.float_audioRL)?.visibility = View.GONE
                                    }
                                }
                            }
                        } else if (dy < -10) {
                            val mBroadcastReveiver = it.getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
                            val isFloatAble = mBroadcastReveiver.getBoolean("isFloatAble", false)
                            if (isFloatAble) {
                                val isVideo = mBroadcastReveiver.getBoolean("isVideo", false)
                                if (isVideo) {
                                    if (it.findViewById<RelativeLayout>(R.id.float_videoRL)?.visibility == View.GONE) {
                                        val animation = AnimationUtils.loadAnimation(activity, R.anim.float_in)
                                        it.findViewById<RelativeLayout>(R.id.float_videoRL)?.startAnimation(animation)
                                        it.findViewById<RelativeLayout>(R.id.float_videoRL)?.visibility = View.VISIBLE
                                    }
                                } else {
                                    if (it.findViewById<RelativeLayout>(R.id.float_audioRL)?.visibility == View.GONE) {
                                        val animation = AnimationUtils.loadAnimation(activity, R.anim.float_in)
                                        it.findViewById<RelativeLayout>(R.id.float_audioRL)?.startAnimation(animation)
                                        it.findViewById<RelativeLayout>(R.id.float_audioRL)?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun initListener() {
        // Every listener receives this fragment to call back into.
        srlCourseList.setOnRefreshListener(StudyRefreshListener(this))
        ivSchedule.setOnClickListener(GuideClickListener(this))
        ivScan.setOnClickListener(LoginClickListener(this))
        ivDownload.setOnClickListener(DownloadClickListener(this))

        appbarStudy.addOnOffsetChangedListener(StudyAppBarListener(this))
    }


    // Runs on every onResume. Clearing emptyText keeps the empty message hidden until showRecords
    // sets it again. Clearing load-end undoes a setLoadEnd(true) left by an earlier one-page
    // result.
    fun reloadData() {
        adapter.emptyText = null
        adapter.setLoadEnd(false)
        if (UserController.isGuest()) {
            //未登录
            tvCourseNum.text = "0"
            tvTimeNum.text = "0"
            tvDaysNum.text = "0"
        } else {
            //请求基础数据（学习天数、碎片时间）
            presenter.loadBasicData()
        }
        //发起学习清单请求
        pageUtil.execute(true)
    }

    // Null course or login counts display as 0.
    override fun showBasicData(data: StudyBasicData) {
        tvCourseNum.text = (data.course_count ?: 0).toString()
        //小数部分单独设置字号
        val studyTimeNum = data.study_sum_hour
        // Takes the text after the first dot, so "12.5" gives "5" and the span target ".5" is set
        // at 16dp. "12", blank or null gives "0", making the target ".0", which "12" does not
        // contain.
        val studyTimeEnd = studyTimeNum?.let {
            if (it.isNotBlank() && it.contains(".")) it.split(".")[1] else "0"
        } ?: "0"
        val sbTimeNum = if (data.study_sum_hour.isNullOrBlank()) "0"
        else SpanHelper.applySizeSpans(data.study_sum_hour, requireActivity().dp2px(16f), arrayOf<CharSequence>("." + studyTimeEnd))
        tvTimeNum.text = sbTimeNum
        tvDaysNum.text = (data.login_count ?: 0).toString()
    }

    // Sets the empty text before the data so an empty or null list shows the message, then stops
    // the spinner and reports success to pageUtil.
    override fun showRecords(list: List<StudyRecordItem>?) {
        adapter.emptyText = context?.getStringFromId(R.string.study_records_empty)
        adapter.setData(list)

        srlCourseList.isRefreshing = false
        pageUtil.finish(true)
    }

    // A refresh replaces the list and stops the spinner; any other page is appended.
    override fun showRecordsPage(list: List<StudyRecordItem>?, isRefresh: Boolean) {
        if (isRefresh) {
            srlCourseList.isRefreshing = false
            adapter.setData(list)
        } else adapter.addData(list)

        pageUtil.finish(true)
    }

    // With one page the adapter is marked finished at once, since no further page can be
    // requested.
    override fun setPageCount(pageCount: Int) {
        pageUtil.setLimit(pageCount)
        if (pageCount == 1) adapter.setLoadEnd(true)
    }

    // A null or false isRefresh leaves the spinner untouched; pageUtil is told the load failed
    // either way.
    override fun showLoadFailed(isRefresh: Boolean?) {
        if (isRefresh == true) srlCourseList.isRefreshing = false
        pageUtil.finish(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        initListener()
    }

    // The status bar colour is reapplied only on resumes after the first, but the data reloads on
    // every resume.
    override fun onResume() {
        super.onResume()
        if (firstResume) firstResume = false
        else if (userVisibleHint) {
            val mainActivity = activity as? MainActivity
            mainActivity?.setStatusBarColor(statusBarColor)
        }
        reloadData()
    }

    // Whenever the menu becomes visible, the page's status bar colour is applied to the host
    // MainActivity.
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // 更改状态栏颜色
            val mainActivity = activity as? MainActivity
            mainActivity?.setStatusBarColor(statusBarColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
