/*
 * Shows the public courses of one category in a list and lets the user narrow it by subcategory,
 * sort order and learned status through three drop-down popups. The host passes in the category
 * with setCourseCategory before the view is created. onViewCreated then fills the popup option
 * lists, builds the subcategory list and popup, and starts the first load. Each load runs through
 * a RetryTask made by initPagePublic: pull-to-refresh and every popup choice replace that task and
 * run it with true, while reaching the list bottom runs the current one with false. The chosen
 * filters are kept in sonId, sortType and screenIndex, which are internal like courseList and
 * pageNum.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.PublicPopListAdapter
import com.app.chuanghehui.adapter.PublicPopScreenListAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.app.chuanghehui.model.PublicPopListBean
import com.app.chuanghehui.ui.view.LabelsView
import com.app.chuanghehui.ui.view.MyRecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PublicCourseFragment : BaseFragment() {

    /**
     * Set from the category in onViewCreated; it stays -1 until then.
     */
    private var categoryId: Int = -1
    /**
     * Selected subcategory id. -1 means nothing is chosen yet, which lets setSonCategories fall
     * back to the leading "全部" entry, whose id is the parent category's id.
     */
    internal var sonId: Int = -1
    private var labelsView: LabelsView? = null

    /**
     * Page size, page number and the collected results are internal, so other code in the module
     * can read and update them.
     */
    internal val pageSize = 20

    internal val courseList = ArrayList<PublicCourseXCXByTypeBean.CourseBean>()
    internal var pageNum = 1

    private var courseCategory = PublicCourseCategoryXCXBean()

    private val sonList = java.util.ArrayList<PublicCourseCategoryXCXBean.Son>()

    /**
     * Sort key set by the sort popup: "time_desc" for newest first, "hot_desc" for most learners.
     */
    internal var sortType: String = "time_desc"

    /**
     * Replaced by initPagePublic before every refresh and filter change, so a reset always runs on
     * a new task instead of the previous one.
     */
    internal lateinit var pagePublic: RetryTask

    /**
     * Built once in initSonCategoryPopup and reused, whereas the sort and screen popups are
     * rebuilt on every tap.
     */
    lateinit var popViewSonCategory: PopupWindow

    lateinit var popViewLastest: PopupWindow

    lateinit var popViewScreen: PopupWindow

    /**
     * Created by the first addDisposable call.
     */
    private var disposables2: CompositeDisposable? = null

    private var lastestSortList = java.util.ArrayList<PublicPopListBean>()
    private var screenList = java.util.ArrayList<PublicPopListBean>()
    /**
     * Index of the chosen learned-status option, in screenList order: 0 no limit, 1 finished, 2
     * unfinished.
     */
    internal var screenIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_public_course,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.noContentTV).text = "暂无课程"
        if(courseCategory!=null){
            // Both option lists are cleared before refilling because fragment fields outlive a
            // recreated view, and refilling alone would duplicate the entries.
            if(!lastestSortList.isEmpty()){
                lastestSortList.clear()
            }
            // The first entry starts checked, which matches the default sortType "time_desc".
            lastestSortList.add(PublicPopListBean("最新：按照上新时间从新到旧",true))
            lastestSortList.add(PublicPopListBean("最热：按照学习人数从多到少"))

            if(!screenList.isEmpty()){
                screenList.clear()
            }
            screenList.add(PublicPopListBean("不限制",true))
            screenList.add(PublicPopListBean("已学完"))
            screenList.add(PublicPopListBean("未学完"))

            // The task is created first so that execute below and the listener callbacks find it
            // initialized.
            initPagePublic()
            // This may set sonId to the category id and build the subcategory popup; it reads
            // courseCategory directly, not categoryId.
            setSonCategories(courseCategory.sonList)
            categoryId = courseCategory.id

            initListeners()

            pagePublic.execute(true)
        }else{
            requireView().findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
            requireView().findViewById<ViewGroup>(R.id.publicCourseRv).visibility = View.GONE
        }
    }


    private fun initListeners() {
        val srl =  requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
        // A pull-to-refresh replaces the task and reloads from the start, the same as a filter
        // change.
        srl?.setOnRefreshListener {
            initPagePublic()
            pagePublic.execute(true)
        }
        val rv = requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv)
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list can no longer move down, so every
                // scroll event at the bottom calls execute(false); this can fire several times in
                // a row.
                if (!recyclerView.canScrollVertically(1)) {
                    pagePublic.execute(false)
                }
            }
        })
        requireView().findViewById<LinearLayout>(R.id.ll_quarter_time).setOnClickListener {
            showSonCategoryPopup(it as LinearLayout)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_date_hot).setOnClickListener {
            showLastestPopup(it as LinearLayout)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_screen).setOnClickListener {
            showScreenPopup(it as LinearLayout)
        }
    }

    private fun initPagePublic() {
        pagePublic = PublicCoursePageLoader(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showScreenPopup(ll_screen: LinearLayout) {
        activity?.let {activity ->
            val popupLastestView = View.inflate(activity, R.layout.pop_public_course_latest, null)
            // Four columns, so the three learned-status options fit on one row.
            val manager  = StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL)
            popupLastestView.findViewById<RecyclerView>(R.id.rv).layoutManager = manager
            popupLastestView.findViewById<RecyclerView>(R.id.rv).adapter = PublicPopScreenListAdapter(activity, screenList) { _, position ->
                for (bool in screenList.indices) {
                    screenList[bool].isCheck = bool == position
                }
                // Any choice other than "不限制" tints the filter icon with the accent colour;
                // position 0 removes the tint.
                if(position != 0){
                    requireView().findViewById<ImageView>(R.id.tb_learned).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@PublicCourseFragment.activity!!,R.color.text_accent))
                }else{
                    requireView().findViewById<ImageView>(R.id.tb_learned).imageTintList = null
                }
                screenIndex = position
                popupLastestView.findViewById<RecyclerView>(R.id.rv).adapter!!.notifyDataSetChanged()
                popViewScreen.dismiss()
                //更新页面信息
                resetAndLoad()
            }
            // Being focusable, together with isOutsideTouchable, lets a touch outside the popup or
            // the back key close it.
            popViewScreen = PopupWindow(popupLastestView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popViewScreen.setOnDismissListener { }
            popViewScreen.isOutsideTouchable = true
            popViewScreen.showAsDropDown(ll_screen, 0, 0)
        }
    }

    private fun showLastestPopup(ll_date_hot: LinearLayout) {
        activity?.let {activity ->
            val popupLastestView = View.inflate(activity, R.layout.pop_public_course_quarter, null)
            popupLastestView.findViewById<RecyclerView>(R.id.rv).adapter = PublicPopListAdapter(activity, lastestSortList) { item, position ->
                for (bool in lastestSortList.indices) {
                    lastestSortList[bool].isCheck = bool == position
                }
                popupLastestView.findViewById<RecyclerView>(R.id.rv).adapter!!.notifyDataSetChanged()
                popViewLastest.dismiss()
                // Shows the first two characters of the option, so "最新：按照上新时间从新到旧" becomes "最新".
                requireView().findViewById<TextView>(R.id.tv_hot_lastest).text = lastestSortList[position].quarter_time.substring(0, 2)
                // Position 0 means newest first and any other position means most popular; each
                // choice sends a tracking event that names it.
                if (position == 0) {
                    sortType = "time_desc"
                    EventTracker.trackEvent("click", "sortSwitch", "公开课列表排序的切换", 0, 0, "最新", "示例公开课")
                } else {
                    EventTracker.trackEvent("click", "sortSwitch", "公开课列表排序的切换", 0, 0, "最热", "示例公开课")
                    sortType = "hot_desc"
                }
                //更新页面信息
                resetAndLoad()
            }
            popViewLastest = PopupWindow(popupLastestView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popViewLastest.setOnDismissListener(LastestDismissListener)
            popViewLastest.isOutsideTouchable = true
            popViewLastest.showAsDropDown(ll_date_hot, 0, 0)
        }
    }

    /**
     * Must be called before the view is created, because onViewCreated reads the category only
     * then.
     */
    fun setCourseCategory(courseCategory: PublicCourseCategoryXCXBean) {
        this.courseCategory = courseCategory
    }

    private fun initSonCategoryPopup() {
        activity?.let { activity ->
            val popupLabelsView = View.inflate(activity, R.layout.pop_public_course_labels, null)
            labelsView = popupLabelsView.findViewById(R.id.labels)
            labelsView!!.setLabels(sonList, LabelsAdapter())
            // Preselects the entry whose id matches sonId; indexOfFirst gives -1 when none
            // matches.
            labelsView!!.setSelects(sonList.indexOfFirst { it.id == sonId })
            labelsView!!.setOnLabelSelectChangeListener(LabelSelectListener())
            popViewSonCategory = PopupWindow(
                popupLabelsView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            popViewSonCategory.setOnDismissListener(SonCategoryDismissListener())
            popViewSonCategory.isOutsideTouchable = true
        }
    }

    private fun showSonCategoryPopup(ll_quarter_time: LinearLayout) {
        activity?.let { activity ->
            if (!::popViewSonCategory.isInitialized) return@let
            // The arrow points up while the popup is open, and SonCategoryDismissListener turns it
            // back down.
            requireView().findViewById<ImageView>(R.id.iv_quarter).setImageResource(R.drawable.ic_quarter_arrow_up)
            popViewSonCategory.showAsDropDown(ll_quarter_time, 0, 0)

        }
    }

    inner class SonCategoryDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            requireView().findViewById<ImageView>(R.id.iv_quarter).setImageResource(R.mipmap.icon_enterprise_service_color_arrow_down)

        }

    }

    inner class LabelSelectListener : LabelsView.OnLabelSelectChangeListener {
        override fun onLabelSelectChange(label: View?, data: Any?, s: Boolean, position: Int) {
            // position indexes sonList, which starts with the added "全部" entry, so position 0
            // filters by the parent category itself.
            sonId = sonList[position].id
            resetAndLoad()
            popViewSonCategory.dismiss()

        }
    }

    class LabelsAdapter : LabelsView.LabelTextProvider<PublicCourseCategoryXCXBean.Son> {
        override fun getLabelText(label: TextView?, position: Int, data: PublicCourseCategoryXCXBean.Son): CharSequence {
            label?.isAllCaps = false
            // The label text is the subcategory name; turning isAllCaps off keeps it as written.
            return data.category
        }

    }

    object LastestDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {

        }
    }

    fun getSonList(): ArrayList<PublicCourseCategoryXCXBean.Son> {
        return this.sonList
    }

    fun setSelectedSon(id: Int, position: Int) {
        // position + 1 skips the leading "全部" label, so position 0 selects label 1, the first real
        // subcategory. No reload is started here; only sonId is recorded.
        labelsView?.setSelects(position + 1)
        this.sonId = id
    }

    private fun setSonCategories(sonList: java.util.ArrayList<PublicCourseCategoryXCXBean.Son>?) {
        // Without subcategories, the filter uses the parent id and no popup is built.
        if (sonList == null || sonList.isEmpty()) {
            this.sonId = courseCategory.id
            return
        }
        // Rebuilt on each call: a synthetic "全部" entry with the parent id comes first, followed by
        // the real subcategories.
        this.sonList.clear()
        this.sonList.add(
            PublicCourseCategoryXCXBean.Son().apply {
                category = "全部"
                id = courseCategory.id
            }
        )
        this.sonList.addAll(sonList)
        // An id chosen earlier, for example through setSelectedSon, is kept; only -1 falls back to
        // "全部".
        if (sonId == -1) {
            this.sonId = this.sonList[0].id
        }
        initSonCategoryPopup()
    }

    fun addDisposable(mDisposable: Disposable) {
        if (disposables2===null){
            disposables2 = CompositeDisposable()
        }

        disposables2!!.add(mDisposable)
    }

    /**
     * Shared by all three popups: a new task, then execute(true) to load from the start under the
     * current filters.
     */
    private fun resetAndLoad() {
        initPagePublic()
        pagePublic.execute(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
