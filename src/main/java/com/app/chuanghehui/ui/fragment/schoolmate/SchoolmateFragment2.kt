/*
 * Shows two stacked lists for one screen: home modules in rvHome and news items in rvDynimic, each
 * paged by its own RetryTask and filled by the presenter through the showHomeData and showNewsData
 * callbacks. Home modules are also written to and read from a shared-preferences cache, so the
 * previous list appears before the first network reply. A pull-to-refresh in refreshLayoutSR and a
 * TaskInfo event from EventBus both restart news paging. Every lateinit field is assigned in
 * lazyInitData, so callbacks must not arrive before it runs.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.LazyFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getSpecifiedSpValue
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.saveSpecificSPKey
import com.app.chuanghehui.commom.utils.initPageLoadWithNes
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.NewHomeData
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.home.adapter.HomeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_schoolmate2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.ceil

class SchoolmateFragment2 : LazyFragment(), SchoolmateView2 {
    internal var presenter: SchoolmatePresenter2? = null
    internal lateinit var pageUtil: RetryTask
    internal lateinit var pageUtilDynamic: RetryTask
    private lateinit var homeAdapter: HomeAdapter
    private lateinit var newsAdapter: NewsDynamicAdapter

    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        inflateLayout(R.layout.fragment_schoolmate2)
        // The isRegistered check keeps EventBus from throwing when initData2 runs again while the
        // fragment is still registered; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun lazyInitData(savedInstanceState: Bundle?) {
        super.lazyInitData(savedInstanceState)
        // The presenter exists before the lists are built and before either RetryTask is first
        // executed.
        presenter = SchoolmatePresenter2(activity as BaseActivity, this)
        initPlaceholder()
        initData()
        initNewsList()
        refreshLayoutSR.setOnRefreshListener(RefreshListener2(this))
        initReleaseButton()
    }

    private fun initData() {
        homeAdapter = HomeAdapter(requireActivity(), { userVisibleHint }, true)
        pageUtil = SchoolmatePageUtil(this)
        rvHome.initLinearVertical(requireActivity(), homeAdapter)
        // An empty string means nothing is cached, so the list starts empty until the first page
        // arrives.
        val spHomeData = requireActivity().getSpecifiedSpValue("alumni_cache", "ss_name")
        if (spHomeData.isNotEmpty()) {
            val homeItemList = Gson()
                .fromJson<Any>(spHomeData, object : TypeToken<ArrayList<HomeItem>>() {}.type) as ArrayList<HomeItem>
            homeAdapter.addData(homeItemList)
        }
        // The request starts only after the cached items are in the adapter.
        pageUtil.execute(true)
    }

    private fun initReleaseButton() {
        mcv_release.setOnClickListener(ReleaseClickListener2(this))
    }

    private fun initNewsList() {
        newsAdapter = NewsDynamicAdapter(activity as BaseActivity, true, "校友广场推荐")
        rvDynimic.initLinearVertical(activity as BaseActivity, newsAdapter)
        (rvDynimic.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageUtilDynamic = DynamicPageListener(this)
        rvDynimic.setOnTouchListener(DynamicTouchListener(this))
        rvDynimic.initPageLoadWithNes(newsAdapter, pageUtilDynamic, refreshLayoutSR, {}, { _, _ -> {} }, true, mNestedScrollView)
        pageUtilDynamic.execute(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnPersonalNewsUpdate(onPersonalNewsUpdate: TaskInfo) {
        // The fragment is registered in initData2 but pageUtilDynamic is only set in lazyInitData,
        // so an event that arrives in between is ignored.
        if (::pageUtilDynamic.isInitialized) {
            pageUtilDynamic.execute(true)
        }
    }

    private fun initPlaceholder() {

    }

    override fun onRequestComplete() {
        // The safe call covers the case where the synthetic view is already null because the
        // fragment's view was destroyed.
        refreshLayoutSR?.isRefreshing = false
    }

    override fun onRequestError() {
        refreshLayoutSR?.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showHomeData(data: NewHomeData, refresh: Boolean) {
        refreshLayoutSR?.isRefreshing = false
        data.modules?.let {
            // Home pages hold 20 items. With total 45, 45 / 20 = 2.25 rounds up to 3 pages; a
            // total of 0 or 20 gives 1, so the limit is never below 1.
            pageUtil.setLimit(if (ceil(data.total.toDouble() / 20) <= 1)1 else ceil(data.total.toDouble() / 20).toInt())
            pageUtil.finish(true)
            // A refresh replaces both the cache and the adapter contents; a later page is only
            // appended and is not cached.
            if (refresh) {
                activity?.let {
                    val spHomeData = Gson().toJson(data.modules)
                    it.saveSpecificSPKey("alumni_cache", spHomeData, "ss_name")
                }
                homeAdapter.clear()
                homeAdapter.addData(it)
            } else {
                homeAdapter.addData(it)
            }
        }

    }

    override fun showNewsData(bean: NewsBean, refresh: Boolean) {
        // Returns when the view is gone, since the reply can arrive after the view is destroyed.
        rvDynimic ?: return
        if (bean.count == 0) {
            rvDynimic.visibility = View.GONE
        } else {
            rvDynimic.visibility = View.VISIBLE
        }

        // News pages hold 5 items. With count 12, 12 / 5 = 2.4 rounds up to 3 pages; a count of 0
        // still gives 1.
        pageUtilDynamic.setLimit(
            if (ceil(bean.count.toDouble() / 5) <= 1) {
                1
            } else {
                ceil(bean.count.toDouble() / 5).toInt()
            }
        )
        pageUtilDynamic.finish(true)
        // The check runs after finish(true), so it compares against the limit that was just set.
        if (pageUtilDynamic.current == pageUtilDynamic.limit) {
            newsAdapter.setLoadEnd(false)
            // last page: append an item of type 10 after the news
            bean.dynamic_data?.add(NewsBean.Dynamic_data(object_type=10))
        } else {
            newsAdapter.setLoadEnd(true)
        }
        // The loading dialog is dismissed only for a refresh; appended pages leave it alone.
        if (refresh) {
            newsAdapter.clear()
            newsAdapter.addData(bean.dynamic_data)
            DialogHelper.dismissLoadingDialog()
        } else {
            newsAdapter.addData(bean.dynamic_data)
        }
    }
}
