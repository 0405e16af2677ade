/*
 * Shows a paged feed of news dynamics in a lazily initialized fragment, and switches to a list of
 * recommended users to follow when the feed reports zero items. lazyInitData creates the
 * presenter, then sets up the recommend list, the news list, pull-to-refresh and the release
 * button, and starts the first load through pageUtilDynamic. The presenter replies through the
 * SchoolmateView callbacks: showNews and showRecommendUsers fill the adapters, and each callback
 * stops the refresh spinner. The fragment registers on EventBus in initData2 and unregisters in
 * onDestroy, so a TaskInfo event in between reloads the feed.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.adapter.RecommendUserAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.LazyFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoadWithNes
import com.app.chuanghehui.event.TaskInfo
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ReccommandUserBean
import kotlinx.android.synthetic.main.fragment_schoolmate.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SchoolmateFragment : LazyFragment(), SchoolmateView {

    /**
     * Row index of the recommended user whose follow button was last tapped, with -1 meaning none.
     * updateFollowStatus marks this row rather than looking up the user_id it receives.
     */
    private var clickedPosition = -1
    private var recommendAdapter: RecommendUserAdapter? = null

    private fun initData(){


    }

    private fun initReleaseButton(){

        mcv_release.setOnClickListener(ReleaseClickListener(this))

    }

    private lateinit var newsAdapter : NewsDynamicAdapter

    /**
     * Assigned only in initNewsList, which runs from lazyInitData, so code that can run earlier
     * must check isInitialized first.
     */
    lateinit var pageUtilDynamic : RetryTask

    private fun initNewsList(){
        newsAdapter = NewsDynamicAdapter(activity as BaseActivity, true, "校友广场关注")
        mRecyclerView1.initLinearVertical(activity as BaseActivity, newsAdapter)
        mRecyclerView1.setHasFixedSize(false)
        (mRecyclerView1.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        pageUtilDynamic = ScrollListener(this)
        mRecyclerView1.setOnTouchListener(TouchListener(this))
        mRecyclerView1.initPageLoadWithNes(newsAdapter, pageUtilDynamic, refreshLayoutSR, {

        }, {currentItem, currentPosition ->

        }, true, mNestedScrollView)
        // Starts the first feed load as soon as the list is wired up.
        pageUtilDynamic.execute(true)
    }

    private fun initRecommendList() {

        // Only users with follow_status 0 start a follow request. The row index is saved before
        // the call so that the later updateFollowStatus callback knows which row to mark.
        recommendAdapter = RecommendUserAdapter(this.requireContext()) { position, item ->
            // 点击关注按钮，调用关注接口
            if (item.follow_status == 0) {
                clickedPosition = position
                followUser(item)
            }
        }
        mRecyclerView2.adapter = recommendAdapter
        mRecyclerView2.initLinear(recommendAdapter)
        (mRecyclerView2.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnPersonalNewsUpdate(onPersonalNewsUpdate: TaskInfo) {
        // The event can arrive after initData2 has registered the fragment but before lazyInitData
        // has created the task. Reading the lateinit property at that point would throw.
        if (::pageUtilDynamic.isInitialized) {
            pageUtilDynamic.apply { execute(true) }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    var presenter: SchoolmatePresenterImpl? = null

    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        inflateLayout(R.layout.fragment_schoolmate)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }


    override fun lazyInitData(savedInstanceState: Bundle?) {
        super.lazyInitData(savedInstanceState)
        presenter = SchoolmatePresenterImpl(activity as BaseActivity, this)
        initRecommendList() // 先初始化推荐用户列表
        initData()
        initNewsList()
        
        refreshLayoutSR.setOnRefreshListener {
            pageUtilDynamic.execute(true)
        }

        initReleaseButton()
    }

    private fun followUser(bean: ReccommandUserBean.ListBean) {
        // Sends the user id as a string, with "1" as the follow action.
        presenter?.updateFollow(bean.id.toString(), "1")
    }

    override fun showNews(bean: NewsBean, setAdapter: Boolean) {
        // The synthetic view reference can be null once the view is gone, so each callback checks
        // it before touching the spinner.
        if (refreshLayoutSR != null) {
            refreshLayoutSR.isRefreshing = false
        }
        if (ll_recommand == null) {
            return
        }
        // An empty feed hides the news list, shows the recommend block, and requests page 1 of
        // recommended users.
        if (bean.count == 0) {
            ll_recommand.visibility = View.VISIBLE
            mRecyclerView1.visibility = View.GONE
            presenter?.loadRecommendUsers(1)
        } else {
            ll_recommand.visibility = View.GONE
            mRecyclerView1.visibility = View.VISIBLE
        }
        // Assumes 5 items per page. For example, count 12 gives 2.4, which rounds up to 3 pages,
        // and count 0 gives 0, which is raised to 1 page.
        val ceil = Math.ceil(bean.count / 5.0)
        //计算总页数
        val page: Int = (if (ceil <= 1) 1 else Math.ceil(bean.count / 5.0).toInt())
        //动态信息分页设置
        pageUtilDynamic.apply { setLimit(page) }.finish(true)
        // On the last page, load-more is turned off and an item of type 11 is appended to this
        // batch before it reaches the adapter.
        if (pageUtilDynamic.current == pageUtilDynamic.limit) {
            newsAdapter.setLoadEnd(false)
            // 最后一页末尾追加类型为 11 的条目
            bean.dynamic_data?.add(NewsBean.Dynamic_data(11))

        } else {
            newsAdapter.setLoadEnd(true)
        }
        // A true flag replaces the list and closes the loading dialog, while false appends the
        // batch as a further page.
        if (setAdapter == true) {
            newsAdapter.clear()
            newsAdapter.addData(bean.dynamic_data)
            DialogHelper.dismissLoadingDialog()
        } else {
            newsAdapter.addData(bean.dynamic_data)
        }

    }

    override fun showRecommendUsers(data: ReccommandUserBean, setAdapter: Boolean) {
        if (refreshLayoutSR != null) {
            refreshLayoutSR.isRefreshing = false
        }

        if (setAdapter) recommendAdapter?.clear()
        recommendAdapter?.addData(data.data)

    }

    override fun updateFollowStatus(user_id: String) {
        // 只更新本次点击的用户
        if (clickedPosition >= 0) {
            recommendAdapter?.let {
                // getOrNull skips a stale index if the list was reloaded after the tap.
                // notifyDataSetChanged then redraws every row.
                val item = it.getData()?.getOrNull(clickedPosition)
                item?.follow_status = 1
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onRequestFinished() {
        if (refreshLayoutSR != null) {
            refreshLayoutSR.isRefreshing = false
        }
    }

    /**
     * A failed request only stops the spinner and leaves the current list unchanged.
     */
    override fun onRequestFailed() {
        if (refreshLayoutSR != null) {
            refreshLayoutSR.isRefreshing = false
        }
    }

}
