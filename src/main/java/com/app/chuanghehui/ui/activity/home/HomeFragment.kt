package com.app.chuanghehui.ui.activity.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.getSpecifiedSpValue
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.saveSpecificSPKey
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.getQBadgeView
import com.app.chuanghehui.event.CategoryInfo
import com.app.chuanghehui.event.EnabledFlag
import com.app.chuanghehui.event.LevelHolder
import com.app.chuanghehui.event.ReplyInfo
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.MessagesCountBean
import com.app.chuanghehui.model.NewHomeData
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.home.adapter.HomeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.QBadgeView

import kotlin.math.ceil

/*
* 首页
*/

class HomeFragment : BaseFragment(), HomeView {

    internal var firstVisiblePosition = 0

    internal var lastVisiblePosition = 0

    private var paused = false

    internal var presenter: HomePresenterImpl? = null
    internal lateinit var pageUtil: RetryTask
    internal lateinit var homeAdapter: HomeAdapter

    internal var messageBadge: QBadgeView? = null

    internal var cjVideoPosition = -1

    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        inflateLayout(R.layout.fragment_home)
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (userVisibleHint) {
            (activity as? MainActivity)?.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
            pageUtil.execute(true)
        }
    }

    override fun onPause() {
        if (NetworkUtils.isWifiConnected(context)) {
            // Posts only on Wi-Fi and only when the "cj_video" row lies inside the tracked visible
            // range.
            if (firstVisiblePosition <= cjVideoPosition && lastVisiblePosition >= cjVideoPosition) {
                EventBus.getDefault().post(CategoryInfo())
            }
        }
        super.onPause()
        paused = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            EventTracker.trackEvent("view", "appHomepageView", "首页浏览", 0, 0, "", "")
        } else {
            if (NetworkUtils.isWifiConnected(context)) {
                if (firstVisiblePosition <= cjVideoPosition && lastVisiblePosition >= cjVideoPosition) {
                    EventBus.getDefault().post(CategoryInfo())
                }
            }
        }
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            (activity as? MainActivity)?.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregister in onDestroyView; EventBus throws if the
        // same subscriber registers twice, so both must stay in step when the view is recreated.
        EventBus.getDefault().register(this)
        applyStatusBarMargin()
        initListener()
        initData()
    }

    @Subscribe
    fun onScrollToTop(event: ReplyInfo) {
        val rvHome = view?.findViewById<RecyclerView>(R.id.rvHome)
        rvHome?.smoothScrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountUpdate(onMessageCountUpdate: LevelHolder) {
        homeAdapter.notifyDataSetChanged()
    }

    /** ****************************初始化**********************************************************/

    private fun initListener() {
        view?.findViewById<SwipeRefreshLayout>(R.id.srlHome)?.setOnRefreshListener(HomeRefreshListener(this))

        val rvHome = view?.findViewById<RecyclerView>(R.id.rvHome)
        rvHome?.addOnScrollListener(HomeScrollListener(this))

        view?.findViewById<AppCompatImageView>(R.id.ivHistoryListTwo)?.setOnClickListener(HistoryClickListener(this))

        val userId = MyApp.unreadCount
        // The badge is created once and only when there are unread messages.
        if (userId > 0) {
            if (messageBadge == null) {
                messageBadge = QBadgeView(activity)
                messageBadge!!.getQBadgeView(view?.findViewById<LinearLayout>(R.id.ll_message)!!)
            }
        }
        if (messageBadge != null) {
            // Shows the count unless the message tip flag is set or the count is zero; otherwise
            // the badge stays hidden.
            if (userId > 0 && !MyApp.messageTip) {
                messageBadge?.setBadgeNumber(userId.toInt())
            } else {
                messageBadge?.hide(false)
            }
        }
        view?.findViewById<AppCompatImageView>(R.id.ivMessage)?.setOnClickListener(MessageClickListener(this))
    }


    private fun initData() {
        activity?.let { activity ->
            presenter = HomePresenterImpl(activity as BaseActivity, this)

            // The lambda is evaluated each time the adapter asks, so it sees the current
            // visibility and pause state, not the values at creation.
            homeAdapter = HomeAdapter(requireActivity(), { userVisibleHint && !paused }, false)
            pageUtil = PageSelectLoader(this)

            view?.findViewById<RecyclerView>(R.id.rvHome)?.initLinearVertical(requireActivity(), homeAdapter)

            val cacheData = requireActivity().getSpecifiedSpValue("home_cache", "ss_name")

            // With no cache the placeholder image is shown until hideLoading removes it.
            if (cacheData.isNotEmpty()) {
                val moduleList: ArrayList<HomeItem> = Gson().fromJson(cacheData, object : TypeToken<ArrayList<HomeItem>>() {}.type)
                homeAdapter.setData(moduleList)
            } else {
                view?.findViewById<AppCompatImageView>(R.id.ivDefaultPic)?.setVisible(true)
            }

            presenter?.loadMessagesCount()
        }
    }

    private fun applyStatusBarMargin() {
        activity?.let {
            //状态栏
            val statusBarHeight = AppUtils.getStatusBarHeight(it)
            // Both casts require the parent of rvHome and rlSecTitle to be a FrameLayout; each
            // view is pushed down by the status bar height.
            val rlParams = view?.findViewById<RecyclerView>(R.id.rvHome)?.layoutParams as FrameLayout.LayoutParams
            rlParams.topMargin = statusBarHeight
            view?.findViewById<RecyclerView>(R.id.rvHome)?.layoutParams = rlParams

            val sltsParams = view?.findViewById<RelativeLayout>(R.id.rlSecTitle)?.layoutParams as FrameLayout.LayoutParams
            sltsParams.topMargin = statusBarHeight
            view?.findViewById<RelativeLayout>(R.id.rlSecTitle)?.layoutParams = sltsParams
        }
    }

    @Subscribe
    fun onCheckInEvent(event: EnabledFlag) {
        if (!event.enabled) {
            // Only the first row is rebound, and only when the flag is false.
            homeAdapter.notifyItemChanged(0)
        }
    }

    /** ****************************UI 显示---Home**************************************************/
    override fun showHomeData(newHomeData: NewHomeData, isRefresh: Boolean) {
        newHomeData.modules?.let {
            // Page count is the total divided by 20 per page, rounded up and never below 1, e.g.
            // total 45 gives 3 pages, total 0 or 20 gives 1.
            pageUtil.setLimit(if (ceil(newHomeData.total / 20.0) <= 1) {
                1
            } else {
                ceil(newHomeData.total / 20.0).toInt()
            })
            pageUtil.finish(true)

            // On the last page a "noMore" footer row is appended to the modules, so on refresh it
            // is also written to the cache.
            if (pageUtil.current == pageUtil.limit) {
                newHomeData.modules.add(HomeItem(type = "noMore"))
            }

            // A refresh replaces the list and saves it as JSON under "home_cache", which initData
            // reads back to fill the list before the network answers.
            if (isRefresh) {
                activity?.let { activity ->
                    val json = Gson().toJson(newHomeData.modules)
                    activity.saveSpecificSPKey("home_cache", json, "ss_name")
                }
                homeAdapter.clear()
                homeAdapter.setData(newHomeData.modules)
                showAdvertisement(newHomeData)
            } else {
                homeAdapter.addData(newHomeData.modules)
            }
            // Searched over the whole adapter list after adding, so the position stays right
            // across pages; -1 when there is no "cj_video" item or no data.
            cjVideoPosition = homeAdapter.getData()?.indexOfFirst {
                it.type == "cj_video"
            } ?: -1
        }
    }

    private fun showAdvertisement(newHomeData: NewHomeData) {
        activity?.let {
            newHomeData.advertisement?.let { advertisementItem ->
                if (advertisementItem.is_show_model == 1) {
                    // Type 5 opens the image-text dialog with a view event; every other type opens
                    // the class invite dialog.
                    if (advertisementItem.type == 5) {
                        EventTracker.trackEvent("click", "keepLearningPopupView", "继续学习弹框的访问", 0, 0, "", "")
                        DialogHelper.showImageTextDialog(requireActivity(), advertisementItem.id, advertisementItem.lecturer_url, advertisementItem.name, advertisementItem.lecturer_name, advertisementItem.lecturer_title, AdvertTrackingHandler(advertisementItem))
                    } else {
                        DialogHelper.showClassInviteDialog(requireActivity(), advertisementItem.type, advertisementItem.poster_small, advertisementItem.user_status.toString(), AdvertClickHandler(advertisementItem, this))
                    }
                }
            }
        }
    }

    override fun showError() {
        pageUtil.finish(false)
        hideLoading()
    }

    override fun hideLoading() {
        if (view?.findViewById<AppCompatImageView>(R.id.ivDefaultPic)?.visibility == View.VISIBLE) {
            view?.findViewById<AppCompatImageView>(R.id.ivDefaultPic)?.setVisible(false)
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.srlHome)?.let {
            it.isRefreshing = false
        }
    }

    override fun showMessagesCount(messagesCountBean: MessagesCountBean?) {
        // A null result keeps the previous counts; counts of zero or less are stored as 0, and the
        // list is redrawn only for a positive unread count.
        if (messagesCountBean != null) {
            if (messagesCountBean.unreadCount > 0) {
                MyApp.unreadCount = messagesCountBean.unreadCount
                homeAdapter.notifyDataSetChanged()
            } else {
                MyApp.unreadCount = 0
            }
            if (messagesCountBean.apply_count > 0) {
                MyApp.applyCount = messagesCountBean.apply_count
            } else {
                MyApp.applyCount = 0
            }
        }
    }

    /** ****************************Hook 生命周期方法**********************************************/
    override fun onDestroyView() {
        val rvHome = view?.findViewById<RecyclerView>(R.id.rvHome)

        if (rvHome != null) {
            var findFirstVisibleItemPosition = (rvHome.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = (rvHome.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // -1 means no item is visible, so no exposure events are sent.
            if (findFirstVisibleItemPosition != -1 && findLastVisibleItemPosition != -1) {
                for (i in findFirstVisibleItemPosition..findLastVisibleItemPosition) {
                    val items = homeAdapter.getData()
                    if (null != items) {
                        var homeItem = items[i]
                        // Adapter positions index the data list directly; rows whose type has no
                        // module name are not reported.
                        val module = EventTracker.getModuleTypeName(homeItem.type ?: "")
                        if (!module.isNullOrBlank()) {
                            EventTracker.trackEvent("view", "appModuleShow", "模块曝光", 0, 0, module, "")
                        }
                    }
                }
            }
        }

        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

}
