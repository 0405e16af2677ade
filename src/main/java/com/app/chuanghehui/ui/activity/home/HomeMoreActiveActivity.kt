/*
 * Shows a three-tab list screen whose ViewPager pages are RecyclerViews built in code, each filled
 * by its own RetryTask loader. onCreate builds the pages, attaches listeners, creates the loaders,
 * jumps to the tab given by the "tabIndex" extra and starts that page's load with the swipe
 * spinner showing. Selecting a page or touching the pager runs that page's refresh function. The
 * refresh function loads only if the list has no adapter yet, and toggles the shared empty view
 * and login prompt. The swipe-to-refresh gesture always reloads the current page.
 */
package com.app.chuanghehui.ui.activity.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.MyActivityBean
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity

import kotlinx.android.synthetic.main.layout_active.*

class HomeMoreActiveActivity : BaseActivity() {

    var inited = false
    private var initialTab = 0

    // Loaders for pages 0, 1 and 2, created in onCreate. They must exist before the pager's
    // current item is set, because the page-change listener is already attached and its refresh
    // functions call these.
    internal lateinit var page1: RetryTask
    internal lateinit var page2: RetryTask
    internal lateinit var page3: RetryTask

    private lateinit var rv1: RecyclerView
    private lateinit var rv2: RecyclerView
    private lateinit var rv3: RecyclerView

    // Item lists for the three tab states, kept in the same order as the tabs.
    internal val notStartedList = ArrayList<MyActivityBean.ActivityData>()
    internal val ongoingList = ArrayList<MyActivityBean.ActivityData>()
    internal val endedList = ArrayList<MyActivityBean.ActivityData>()

    private val tabCount = 3
    // Holds the three page views in tab order; the pager adapter takes the view for a position
    // straight from this list.
    private val activeRvLists = ArrayList<RecyclerView>(tabCount)
    // Titles for tabs and pages, in page order: not started, ongoing, ended.
    private val tabTitles: Array<String> = arrayOf("未开始", "进行中", "已结束")
    private val tabEntities = ArrayList<TabEntity>()
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.layout_active)
        setStatusBarColor()
        // Defaults to the first tab when no index is passed; the value is used as a page position,
        // so it is expected to be 0 to 2.
        initialTab = intent.getIntExtra("tabIndex", 0)
        initView()
        bindListeners()
        bindTabAndPagerListeners()
        setupPageNotStarted(rv1)
        setupPageOngoing(rv2)
        setupPageEnded(rv3)
        // The tab strip and the pager are both set, because setting one here does not go through
        // the other's listener path.
        activeTab.currentTab = initialTab
        activeVp.currentItem = initialTab

        activeSR?.isRefreshing = true
        // Any position other than 0 or 1 falls through to the ended loader.
        if (activeVp.currentItem == 0) {
            page1.execute(true)
        } else {
            if (activeVp.currentItem == 1) {
                page2.execute(true)
            } else {
                page3.execute(true)
            }
        }
    }

    private fun initView() {
        noContentTV.text = "暂无活动"
        (0 until tabCount).forEach {
            when(it) {
                0 -> {
                    rv1 = RecyclerView(this)
                    addRecyclerView(it, rv1)
                }
                1 -> {
                    rv2 = RecyclerView(this)
                    addRecyclerView(it, rv2)
                }
                2 -> {
                    rv3 = RecyclerView(this)
                    addRecyclerView(it, rv3)
                }
            }
        }
        tabEntities.add(SimpleTabEntity(tabTitles[0], 0, 0))
        tabEntities.add(SimpleTabEntity(tabTitles[1], 0, 0))
        tabEntities.add(SimpleTabEntity(tabTitles[2], 0, 0))

        activeTab?.setTabData(tabEntities)
        val pagerAdapter = ActivePagerAdapter()
        activeVp.adapter = pagerAdapter
    }

    // A missing adapter means this page has never loaded, so that is the only case that starts a
    // load. The empty view shows only when an adapter exists with zero items. With a null adapter
    // it stays hidden while the load runs, and with one or more items it is hidden.
    internal fun refreshNotStarted() {
        if (rv1.adapter == null) {
            activeSR?.isRefreshing = true
            page1.execute(true)
        }
        val adapter = rv1.adapter
        if (adapter != null && adapter.itemCount == 0) {
            activeNoContent.visibility = View.VISIBLE
        } else {
            activeNoContent.visibility = View.GONE
        }
        // The login prompt belongs to the ongoing tab only, so it is hidden when this page is
        // shown.
        if (activeLoginTV.visibility == View.VISIBLE) {
            activeLoginTV.visibility = View.GONE
        }
    }

    // Guests get the login prompt plus the empty view and no load; for signed-in users the logic
    // matches the other two pages.
    internal fun refreshOngoing() {
        if (UserController.isGuest()) {
            activeLoginTV.visibility = View.VISIBLE
            activeNoContent.visibility = View.VISIBLE

        } else {
            if (activeLoginTV.visibility == View.VISIBLE) {
                activeLoginTV.visibility = View.GONE
            }
            if (rv2.adapter == null){
                activeSR?.isRefreshing = true
                page2.execute(true)
            }
            val adapter = rv2.adapter
            if (adapter != null && adapter.itemCount == 0 ) {
                activeNoContent.visibility = View.VISIBLE
            }else{
                activeNoContent.visibility = View.GONE
            }
        }
    }

    internal fun refreshEnded(){
        if (rv3.adapter == null) {
            activeSR?.isRefreshing = true
            page3.execute(true)
        }
        val adapter = rv3.adapter
        if (adapter != null && adapter.itemCount == 0) {
            activeNoContent.visibility = View.VISIBLE
        } else {
            activeNoContent.visibility = View.GONE
        }
        if (activeLoginTV.visibility == View.VISIBLE) {
            activeLoginTV.visibility = View.GONE
        }

    }

    // Unlike the tab refresh functions, this reloads regardless of whether an adapter already
    // exists.
    internal fun refreshCurrentPage() {
        if (activeVp.currentItem == 0) {
            page1.execute(true)
        } else {
            if (activeVp.currentItem == 1) {
                page2.execute(true)
            }else{
                page3.execute(true)
            }
        }
    }

    private fun bindListeners() {
        activeSR?.setOnRefreshListener(ActiveRefreshListener())
        activeLoginTV?.setOnClickListener(GuestModeClickListener())
    }

    private fun bindTabAndPagerListeners() {
        activeTab.setOnTabSelectListener(ActiveTabListener())
        activeVp.addOnPageChangeListener(ActivityPageChangeListener())
        // The touch listener re-checks the current page on every touch-down, in addition to page
        // selection.
        activeVp.setOnTouchListener(SwipeToggleTouchListener())
    }

    private fun setupPageNotStarted(recyclerView: RecyclerView){
        page1 = NoStartActivityLoader(this, recyclerView)
    }

    private fun setupPageOngoing(recyclerView: RecyclerView){
        page2 = RunningActivityLoader(this, recyclerView)
    }

    private fun setupPageEnded(recyclerView: RecyclerView){
        page3 = EndedActivityLoader(this, recyclerView)
    }

    // Pages fill the pager and use a vertical linear layout; index decides where the view sits in
    // activeRvLists.
    private fun addRecyclerView(index: Int, recyclerView: RecyclerView) {
        recyclerView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.clipToPadding = true
        recyclerView.layoutManager = LinearLayoutManager(this@HomeMoreActiveActivity)
        activeRvLists.add(index, recyclerView)
    }

    override fun initToolBar(toolbar: Toolbar?, titleView: TextView?, subtitleView: TextView?, iconView: ImageView?) {
        super.initToolBar(toolbar, titleView, subtitleView, iconView)
        titleView?.text = "我的报名"
    }

    private inner class ActivePagerAdapter : PagerAdapter() {
        /**
         * Fixed at three pages, matching activeRvLists and tabTitles.
         */
        override fun getCount(): Int = tabCount

        /**
         * instantiateItem returns the page view itself, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, o: Any): Boolean = view === o

        override fun getPageTitle(position: Int): CharSequence? = tabTitles[position]

        /**
         * The same RecyclerView instance is added back each time a page is instantiated.
         * destroyItem removes it first, so the view is never attached twice.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = activeRvLists[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    private inner class ActiveRefreshListener : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * Does not switch the spinner off itself.
         */
        override fun onRefresh() {
            refreshCurrentPage()
        }
    }

    private inner class GuestModeClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            UserController.gotoLogin(this@HomeMoreActiveActivity)
        }
    }

    private inner class ActiveTabListener : com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Changing the pager item fires onPageSelected, which runs the page's refresh logic.
            activeVp?.currentItem = position
        }

        override fun onTabReselect(position: Int) {
        }
    }

    private inner class ActivityPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        /**
         * Keeps the tab strip in step with swipes and runs the matching page's refresh check.
         * Positions outside 0 to 2 do nothing.
         */
        override fun onPageSelected(position: Int) {
            activeTab.currentTab = position
            when {
                position == 0 -> refreshNotStarted()
                position == 1 -> refreshOngoing()
                position == 2 -> refreshEnded()
            }
        }
    }

    private inner class SwipeToggleTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Only touch-down triggers the check; move and up events pass through untouched.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (activeVp.currentItem == 0) {
                        refreshNotStarted()
                    } else {
                        if (activeVp.currentItem == 1) {
                            refreshOngoing()
                        }else{
                            refreshEnded()
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the ViewPager still handles swipes
            // normally.
            return false
        }
    }

}
