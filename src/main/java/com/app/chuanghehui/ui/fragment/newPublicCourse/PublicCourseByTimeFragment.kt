/*
 * Lists public courses in one of two orders, newest first or most learners first, chosen by
 * sortType, and offers three drop-down popups to change the order, filter by learning status, or
 * jump to a quarter. When the view is created, it fills the sort and status option lists, builds
 * the loader for the current sortType, binds the scroll, refresh and click listeners, and starts
 * the first load. loadData repeats the build-and-run step after a filter change. Only currentPage
 * and the quarter-popup flag are parcelled, and the Parcel constructor reads them back in the same
 * order.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.app.chuanghehui.adapter.PublicPopListAdapter
import com.app.chuanghehui.adapter.PublicPopScreenListAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.app.chuanghehui.model.PublicPopListBean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.dialog_public4.view.rv
import kotlinx.android.synthetic.main.fragment_public_course_by_time.*
import com.app.chuanghehui.R

@SuppressLint("ValidFragment")
class PublicCourseByTimeFragment : BaseFragment, Parcelable {
    internal val courses = ArrayList<PublicCourseXCXBean.Course>()
    internal val coursesByType = ArrayList<PublicCourseXCXByTypeBean.CourseBean>()
    internal val pageSize = 20
    internal var quarterList = arrayListOf<PublicPopListBean>()
    internal var currentPage = 1
    internal var currentPageHot = 1
    internal var typeList = arrayListOf<PublicPopListBean>()
    /**
     * The exact value "time_desc" selects the time loader; any other value selects the hot loader,
     * in createPage, loadData and onViewCreated alike.
     */
    internal var sortType = "time_desc"
    lateinit var popViewLastest: PopupWindow
    internal var screenList = arrayListOf<PublicPopListBean>()
    /**
     * Holds the index of the checked entry in screenList; index 0 is the unrestricted option and
     * clears the tb_learned tint.
     */
    internal var screenIndex = 0
    lateinit var popViewScreen: PopupWindow
    /**
     * Decides which way the quarter arrow points when showQuarterPop opens, and is set back to
     * false once a quarter is picked.
     */
    internal var quarterPopShowing = false
    lateinit var popView: PopupWindow
    internal var callback: ResultCallback2? = null
    internal lateinit var pagePublic: RetryTask
    internal lateinit var pagePublicHot: RetryTask

    /**
     * Builds only the loader that matches sortType, so the other lateinit loader is not touched.
     * Guests pass an empty mobile string; logged-in users pass the mobile from their user info,
     * wrapped in an AtomicReference.
     */
    private fun createPage() {
        if (sortType == "time_desc") {
            val mobile = AtomicReference<String?>()
            if (UserController.isGuest()) {
                mobile.set("")
            } else {
                mobile.set(UserController.getUserInfo().user.mobile)
            }
            pagePublic = PublicCourseLoader(this, mobile)
        } else {
            pagePublicHot = PublicCourseHotLoader(this)
        }
    }

    /**
     * Builds a fresh loader for the current sortType before running it, so a filter or sort change
     * takes effect. The status popup calls this after each pick.
     */
    internal fun loadData() {
        createPage()
        if (sortType == "time_desc") {
            pagePublic.execute(true)
        } else {
            pagePublicHot.execute(true)
        }
    }

    /**
     * Both course lists get their own scroll listener, and every listener is handed this fragment.
     */
    private fun bindListeners() {
        refreshLayoutSR?.setOnRefreshListener(RefreshListener(this))
        publicCourseRv?.addOnScrollListener(TimeCourseScrollListener(this))
        publicCourseRv1?.addOnScrollListener(HotCourseScrollListener(this))
        ll_quarter_time.setOnClickListener(QuarterClickListener(this))
        ll_date_hot.setOnClickListener(DateHotClickListener(this))
        ll_screen.setOnClickListener(ScreenClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_public_course_by_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noContentTV.text = "暂无课程"
        // The option lists are fields that outlive view recreation on the same instance, so they
        // are cleared before refilling; without this the options would appear twice.
        if (typeList.isNotEmpty()) {
            typeList.clear()
        }
        // The first option is created already checked: newest by listing time. The second is
        // hottest by learner count.
        typeList.add(PublicPopListBean("最新：按照上新时间从新到旧", true))
        typeList.add(PublicPopListBean("最热：按照学习人数从多到少"))
        //加载状态下拉筛选数据
        if (screenList.isNotEmpty()) {
            screenList.clear()
        }
        screenList.add(PublicPopListBean("不限制", true))
        screenList.add(PublicPopListBean("已学完"))
        screenList.add(PublicPopListBean("未学完"))

        // The matching lateinit loader must exist before execute is called just below.
        createPage()
        bindListeners()
        if (sortType == "time_desc") {
            pagePublic.execute(true)
        } else {
            pagePublicHot.execute(true)
        }
    }

    /**
     * Writes currentPage as an int, then the popup flag as byte 1 or 0. The Parcel constructor
     * must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPage)
        parcel.writeByte(if (quarterPopShowing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublicCourseByTimeFragment> {
        override fun createFromParcel(parcel: Parcel): PublicCourseByTimeFragment {
            return PublicCourseByTimeFragment(parcel)
        }

        override fun newArray(size: Int): Array<PublicCourseByTimeFragment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Shows the status options in a four-column vertical staggered grid under the anchor. Picking
     * index 2 (not finished) checks only that entry, tints tb_learned with text_accent, stores
     * screenIndex 2, closes the popup and reloads. Picking 0 removes the tint instead.
     */
    internal fun showScreenPop(anchor_view: LinearLayout) {
        activity?.let {
            val payView = View.inflate(it, R.layout.pop_public_course_latest, null)
            val manager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            payView.rv.layoutManager = manager
            payView.rv.adapter = PublicPopScreenListAdapter(it, screenList) { _, index ->
                for (i in 0 until screenList.size) {
                    screenList[i].isCheck = i == index
                }
                if (index != 0) {
                    tb_learned.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.text_accent))
                } else {
                    tb_learned.imageTintList = null
                }
                screenIndex = index
                payView.rv.adapter!!.notifyDataSetChanged()
                popViewScreen.dismiss()
                loadData()
            }
            // The last argument makes the popup focusable; together with isOutsideTouchable, a tap
            // outside the popup closes it.
            popViewScreen = PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popViewScreen.setOnDismissListener(ScreenDismissListener)
            popViewScreen.isOutsideTouchable = true
            popViewScreen.showAsDropDown(anchor_view, 0, 0)
        }
    }


    /**
     * Selection handling for the sort options lives in the lambda object, which receives the popup
     * view, this fragment and the anchor.
     */
    internal fun showTypePop(anchor_view: LinearLayout) {
        activity?.let {
            val payView = View.inflate(it, R.layout.pop_public_course_quarter, null)
            payView.rv.adapter = PublicPopListAdapter(it, typeList, PublicCourseByTimeFragmentShowTypePopInlinedLetLambda1(payView, this, anchor_view))
            popViewLastest = PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popViewLastest.setOnDismissListener(TypeDismissListener)
            popViewLastest.isOutsideTouchable = true
            popViewLastest.showAsDropDown(anchor_view, 0, 0)
        }
    }

    /**
     * The arrow flips before the popup opens: up when the flag is false, down otherwise.
     */
    internal fun showQuarterPop(anchor_view: LinearLayout) {
        activity?.let {
            if (!quarterPopShowing) {
                iv_quarter.setImageResource(R.drawable.ic_quarter_arrow_up)
            } else {
                iv_quarter.setImageResource(R.drawable.ic_quarter_arrow_down)
            }
            val payView = View.inflate(it, R.layout.pop_public_course_quarter, null)
            payView.rv.adapter = PublicPopListAdapter(it, quarterList, { _, index ->
                for (i in 0 until quarterList.size) {
                    quarterList[i].isCheck = i == index
                }
                payView.rv.adapter!!.notifyDataSetChanged()
                quarterPopShowing = false
                popView.dismiss()
                tv_quarter.text = quarterList[index].quarter_time
                iv_quarter.setImageResource(R.drawable.ic_quarter_arrow_down)
                (publicCourseRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            })
            popView = PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popView.setOnDismissListener(QuarterDismissListener(this, anchor_view))
            popView.isOutsideTouchable = true
            popView.showAsDropDown(anchor_view, 0, 0)
            // The flag is set only after the popup is shown; picking a quarter clears it again.
            quarterPopShowing = true
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any nonzero byte means the quarter
     * popup was showing.
     */
    constructor(parcel: Parcel) : this() {
        currentPage = parcel.readInt()
        quarterPopShowing = parcel.readByte() != 0.toByte()
    }

    constructor() : super()

    /**
     * The callback is kept only in memory; writeToParcel does not store it.
     */
    @SuppressLint("ValidFragment")
    constructor(onCallbackAny: ResultCallback2) : this() {
        callback = onCallbackAny
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
