/*
 * Loads the public-course home data with a RetryTask-driven HTTP request and shows it as a banner
 * pager that scrolls on a timer, above one inflated section per course category. onViewCreated
 * wires pull-to-refresh and calls initData, which creates the BannerHandler once and starts the
 * request. A successful response is posted to the UI thread and applied by applyCourseData, which
 * builds the sections and passes the banner list to initBanners. Auto-scroll runs as a chain of
 * delayed message 0 on BannerHandler, gated by the shared autoScrolling flag and started or
 * stopped by visibility changes, refresh and onDestroyView.
 */
package com.app.chuanghehui.ui.fragment.controlbar

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.BannerPagerAdapter
import com.app.chuanghehui.adapter.CourseListAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.model.PublicCourseBeanSmall
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.home.controlbar.BusinessPublicCourseActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import org.jetbrains.anko.startActivity
import java.lang.ref.WeakReference

class CourseHomeFragment : BaseFragment() {
    private lateinit var page: RetryTask
    /**
     * Page number the handler increments on each tick and assigns to the pager; reset to 0
     * whenever banners are applied.
     */
    internal var bannerIndex: Int = 0
    private  var bannerCount : Int = 0
    /**
     * Read by BannerHandler on every tick; a tick that finds it false posts no follow-up, so the
     * loop ends.
     */
    private var autoScrolling: Boolean = false
    /**
     * Reading this lateinit before initData has run throws, which is why callers check initialized
     * first.
     */
    private lateinit var handler: BannerHandler
    /**
     * Cached so that onCreateView returns the same inflated view each time the fragment's view is
     * recreated.
     */
    private var _rootView: View? = null

    private var initialized = false

    private fun initData(){
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = true
        if (!initialized) {
            // Created only on the first call, so later initData calls keep the same handler and
            // its queued messages.
            handler = BannerHandler(requireActivity())
            initialized = true
        }
        // Each call replaces page with a new task; the success and failure callbacks report their
        // outcome through finish, and the last callback clears the spinner set above.
        page = object : RetryTask() {
            override fun onRetry(all: Int, current: Int) {
                httpRequest(
                    apiSmall.getPublicCourseMainSmall(),
                    { data ->
                        page.finish(true)
                        // The view changes are posted to the UI thread; if the fragment has no
                        // activity at that moment, the data is dropped.
                        activity?.runOnUiThread({ applyCourseData(data!!) })
                    },
                    { e ->
                        page.finish(false)
                    },
                    { activity?.runOnUiThread({ view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false })
                    })
            }
        }
        page.execute(true)
    }

    private fun showNoCourseText() {
        view?.findViewById<TextView>(R.id.noContentTV)?.text = "暂无课程"
    }

    private fun reloadCourses() {
        // Clearing the flag lets a pending tick end the loop; initBanners turns it back on when
        // the new data has more than one banner.
        autoScrolling = false
        page.execute(true)
    }
    private fun setupRefreshListener() {
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadCourses()
            }
        })
    }

    internal fun startAutoScroll() {
        autoScrolling = true
        // Removing queued messages first keeps repeated calls from running two loops at once; the
        // first advance comes 5000 ms later.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(0, 5000)
    }

    internal fun stopAutoScroll() {
        autoScrolling = false
        handler.removeCallbacksAndMessages(null)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_course_home, container, false)
        }
        return _rootView
    }

    override fun onDestroyView() {
        // If the view is destroyed before initData has run, handler is still unset, so stopping is
        // skipped.
        if (initialized) {
            stopAutoScroll()
        }
        super.onDestroyView()
        // Detaches the cached root from its old parent, because Android refuses to add a view that
        // already has a parent when onCreateView returns it again.
        _rootView?.let { (it.parent as? ViewGroup)?.removeView(_rootView) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showNoCourseText()
        setupRefreshListener()
        initData()
    }
    /**
     * Becoming visible starts the 5000 ms loop and becoming hidden stops it; both do nothing until
     * the handler exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if(initialized){
                startAutoScroll()
            }
        } else {
            if(initialized){
                stopAutoScroll()
            }
        }
    }

    private fun applyCourseData(item: PublicCourseBeanSmall) {
        // The empty state needs both lists empty; a response with banners but no courses still
        // shows content.
        if (item.bannerList.isEmpty() && item.courseList.isEmpty()) {
            view?.findViewById<View>(R.id.noContentView)?.visibility = View.VISIBLE
            view?.findViewById<MyViewPager>(R.id.mainBanner)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.contentLL)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.noContentView)?.visibility = View.GONE
            view?.findViewById<MyViewPager>(R.id.mainBanner)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.contentLL)?.visibility = View.VISIBLE

            // Sections are cleared before being re-added so a refresh does not duplicate them.
            view?.findViewById<LinearLayout>(R.id.contentLL)?.removeAllViews()
            //初始化区块
            for (i in 0 until item.courseList.size) {
                val view = activity?.layoutInflater?.inflate(R.layout.controlbar_public_course_container_v3, null)
                val title = view?.findViewById<TextView>(R.id.titleTV)
                val content = view?.findViewById<TextView>(R.id.contentTV)
                val more = view?.findViewById<TextView>(R.id.moreTV)
                val recyclerView = view?.findViewById<RecyclerView>(R.id.contentRV)

                title?.text=item.courseList[i].category
                content?.text=item.courseList[i].introduce

                // A freshly inflated RecyclerView has no adapter yet, so each new section takes
                // the first branch.
                if( null==recyclerView?.getAdapter()){
                    recyclerView?.setAdapter(CourseListAdapter(requireActivity(),item.courseList[i].dataList,
                        {
                            activity?.startActivity<CourseListV3Activity>("id" to "${it.id}","fromAudio" to false,"class_id" to 0)
                        }
                    ))
                }else{
                    recyclerView?.getAdapter()?.notifyDataSetChanged()
                }

                // Each listener captures its own i, so the third "more" link selects tab 2; it
                // does nothing unless the host is BusinessPublicCourseActivity.
                more?.setOnClickListener {
                    (activity as? BusinessPublicCourseActivity)?.selectTab(i)
                }
                // The local val view shadows the fragment's view, so this.view is needed to reach
                // the fragment's container.
                this.view?.findViewById<LinearLayout>(R.id.contentLL)?.addView(view)
            }

            view?.findViewById<MyViewPager>(R.id.mainBanner)?.setOffscreenPageLimit(3)
            view?.findViewById<MyViewPager>(R.id.mainBanner)?.setPageMargin(dp2px(requireActivity(), 10f))
            view?.findViewById<MyViewPager>(R.id.mainBanner)?.setScrollConfig(800, true)

            //初始化视图
            initBanners(item.bannerList)
        }
    }

    private fun initBanners(banners: ArrayList<PublicCourseBeanSmall.Banner>) {
        // With no banners only the container is hidden; the handler and autoScrolling are left
        // unchanged.
        if (banners.isEmpty()) {
            view?.findViewById<RelativeLayout>(R.id.vpLL)?.visibility = View.GONE
        } else {
            view?.findViewById<RelativeLayout>(R.id.vpLL)?.visibility = View.VISIBLE
            bannerCount = banners.size
            bannerIndex = 0
            //设置计数
            view?.findViewById<TextView>(R.id.pagerNumTv)?.text = "1/" +banners.size
            // One banner stops any loop. With 3 banners the flag is set and, unless a tick is
            // already queued, the first tick is posted after 3000 ms; later ticks repost every
            // 5000 ms.
            if (bannerCount==1) {
                autoScrolling = false
                handler.removeCallbacksAndMessages(null)
            }else{
                autoScrolling = true
                if (!handler.hasMessages(0)) {
                    handler.sendEmptyMessageDelayed(0, 3000)
                }
                //设置计数监听
                view?.findViewById<MyViewPager>(R.id.mainBanner)?.addOnPageChangeListener(BannerPageListener(this, banners))
            }
            view?.findViewById<MyViewPager>(R.id.mainBanner)?.setAdapter(BannerPagerAdapter(requireActivity(), banners,
                onItemClick={
                    if (!AppUtils.isClickAllowed()) return@BannerPagerAdapter
                    when(it.type){
                    1->{
                        it.id
                        activity?.startActivity<CourseListV3Activity>("id" to "${it.id}","fromAudio" to false,"class_id" to 0)
                    }
                    2->{
                        activity?.startActivity<CourseSignUpDetailsActivity>("id" to it.id)
                    }
                    else -> {

                    }
                }
                }
            ))

            // The pager starts at a multiple of bannerCount; with 3 banners it starts at item 300.
            view?.findViewById<MyViewPager>(R.id.mainBanner)?.currentItem = bannerCount * 100
        }
    }

    /**
     * An inner class, so it reads the fragment's autoScrolling, bannerIndex and view directly,
     * while holding the activity only through a weak reference.
     */
    inner class BannerHandler(activity: Activity) : Handler() {
        private val activityRef: WeakReference<Activity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // Each tick moves the pager one page and reposts itself 5000 ms later; once the
                // activity has been collected or autoScrolling is false, nothing is reposted.
                if (activityRef.get() != null && autoScrolling) {
                    bannerIndex++
                    view?.findViewById<MyViewPager>(R.id.mainBanner)?.currentItem = bannerIndex
                    handler.sendEmptyMessageDelayed(0, 5000)
                } else if (msg.what == 1) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
                }
            }
        }
    }
}
