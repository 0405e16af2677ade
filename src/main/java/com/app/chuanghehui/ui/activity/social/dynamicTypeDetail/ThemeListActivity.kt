/*
 * Shows one topic as a header plus a paged, pull-to-refresh list of dynamic posts. onCreate reads
 * the user_id and tag_id extras, creates the view model and ThemePresenter, requests the topic
 * detail, and then builds the list, whose first page is requested by pageUtil.execute(true). The
 * presenter answers through the ThemeView callbacks, which stop the spinner and fill the header or
 * the adapter. The view model's progress values set the toolbar opacity and the status-bar text
 * mode.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.utils.KeyboardUtils
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.model.ThemeDetailBean
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.contact.presenter.ThemePresenter
import com.app.chuanghehui.ui.activity.social.view.ThemeView
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_theme_list.*

class ThemeListActivity : BaseActivity(), ThemeView {

    private var title = ""
    // Divisor that turns the server's total count into a page limit in showThemeNews.
    private var pageSize = 10
    private lateinit var commentAdapter: NewsDynamicAdapter
    // Set up in initCommentList before the refresh listener exists; showThemeNews sets its limit.
    internal lateinit var pageUtil: RetryTask
    private var userId = ""
    private var tagId = ""
    private var lastTitle = ""
    // Readable from outside but assignable only here; it is created in onCreate before any load
    // starts.
    var presenter: ThemePresenter? = null
        private set
    private var cachedTagId = ""

    var viewModel: UploadProgressViewModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_list)
        // Lets content draw under the status bar, which is why toolbar and ll_fold get status-bar
        // padding next.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        //状态栏透明和间距处理
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setImmersive(this);
        // The !! make a missing user_id or tag_id extra throw a NullPointerException here.
        userId = intent.getStringExtra("user_id")!!
        tagId = intent.getStringExtra("tag_id")!!
        cachedTagId = tagId

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
        presenter = ThemePresenter(this, this)
        presenter!!.loadTopicDetail(userId, tagId)
        initView()
    }

    private fun initView() {
        initCommentList()
        initBars()
        // Pull-to-refresh repeats both startup loads: the topic detail, and the
        // pageUtil.execute(true) list call that is also used for the first page.
        refreshLayoutSR.setOnRefreshListener {
            //加载品类的视图
           presenter?.loadTopicDetail(userId, tagId)
            //加载社群内容
            refreshLayoutSR.isRefreshing = true
            pageUtil.execute(true)
        }
    }

    private fun initNavigation() {
        toolbar.setNavigationIcon(R.mipmap.back_normall)
        toolbar.setNavigationOnClickListener { finish() }
        iv_back.setOnClickListener { finish() }
    }


    private fun initBars() {
        initScrollAndData()
        initNavigation()
    }


    private fun initCommentList() {
        commentAdapter = NewsDynamicAdapter(this, false, "集合页详情页")
        initLinearVertical(mRecyclerView, this, commentAdapter)

        mRecyclerView.setHasFixedSize(false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageUtil = ThemePagingListener(this)
        // Dragging the list hides the keyboard; returning false lets the RecyclerView still
        // scroll.
        mRecyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideKeyboard(this@ThemeListActivity)
            }
            false
        }

        mRecyclerView.initPageLoad(commentAdapter, pageUtil, refreshLayoutSR, {

                }, { page, limit ->
                    {}
                }, true)
        pageUtil.execute(true)
    }


    private fun initScrollAndData() {
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < oldScrollY) {//向下滑动
                KeyboardUtils.hideKeyboard(this)
            }

        })
        var dataObserver: androidx.lifecycle.Observer<Int>? = null
        dataObserver = androidx.lifecycle.Observer { it ->
            if (it == -1) {
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                //状态栏字体白色
                StatusBarUtil.setDarkMode(this)
            } else if (it == -2) {
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                //状态栏字体黑色
                StatusBarUtil.setLightMode(this)
            } else if (it == -3) {
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                //状态栏字体黑色
                StatusBarUtil.setLightMode(this)
            } else {
                // Opacity reaches 255 at 200 dp: with density 2 the divisor is 400, so a value of
                // 100 gives 63 by integer division.
                val alpha = Math.min(255, 255 * it / (200 * resources.displayMetrics.density).toInt())
                toolbar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                // With density 2, alpha first exceeds 115 at a value of 182 (255*182/400 = 116).
                if (alpha > 115) {
                    //状态栏字体黑色
                    StatusBarUtil.setLightMode(this)
                } else {
                    //状态栏字体白色
                    StatusBarUtil.setDarkMode(this)
                }
            }
        }
        // Bound to this activity's lifecycle; each progress value is truncated with toInt() before
        // the observer runs.
        viewModel?.progress?.observe(this) { dataObserver?.onChanged(it.toInt()) }
    }

    override fun onError() {
        refreshLayoutSR.isRefreshing = false
    }

    override fun showThemeDetail(bean: ThemeDetailBean) {
       refreshLayoutSR.isRefreshing = false
        // The callback given to bind re-requests the topic detail, which returns through this
        // method again.
        vPComp.bind(this, bean) {
            presenter!!.loadTopicDetail(userId, tagId)
        }
        tv_nickname.text = bean.tag_content.user_info?.nick_name
        //判断是否关注
        val userInfoFriend = bean.tag_content.user_info
        // Follow buttons show only for a non-friend who is not the logged-in user; is_fans 0 shows
        // tv_fellow, a nonzero value shows tv_friends, and a null user_info hides both.
        if (userInfoFriend?.is_friend == 0 && UserController.getLoginInfo().user.id != (bean.tag_content.user_info?.id).toString()) {
            if (bean.tag_content.user_info?.is_fans == 0) {
                tv_fellow.visibility = View.VISIBLE
                tv_friends.visibility = View.GONE
            } else {
                tv_fellow.visibility = View.GONE
                tv_friends.visibility = View.VISIBLE
            }
        } else {
            tv_fellow.visibility = View.GONE
            tv_friends.visibility = View.GONE
        }

        // Listeners are set anew on every detail result, so they hold the latest bean.
        tv_fellow.setOnClickListener(ThemeFilterClickListener(this))
        tv_friends.setOnClickListener(FriendVerifyClickListener2(this, bean))

        // iv_share1 and iv_share get different listener classes, each built with the same bean.
        findViewById<AppCompatImageView>(R.id.iv_share1).setOnClickListener(ThemeDetailClickListener(this, bean))

        findViewById<AppCompatImageView>(R.id.iv_share).setOnClickListener(ThemeDetailTapListener(this, bean))

    }

    @Suppress("VIRTUAL_MEMBER_HIDDEN") // android-all exposes the hidden Context.getUserId(): Int
    fun getUserId(): String = userId
    fun getTagId(): String = tagId

    // Logs topicShareClick to both trackers, then opens the share dialog from the bean's share
    // info.
    internal fun shareTheme(bean: ThemeDetailBean) {
        //事件埋点
        EventTracker.trackEventDetailed("click", "topicShareClick", "分享的点击", eventExt = tagId, eventId = userId)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicShareClick", mapOf("event_ext" to tagId, "event_id" to userId))

        val shareName = bean.tag_content.user_info?.nick_name
        val shareImg = bean.tag_content.user_info?.avatar
        val title = bean.tag_content.share_info.share_title
        val shareUrl = bean.tag_content?.share_info?.share_url
        val joinNum = bean.tag_content?.join_num
        DialogHelper.showShareAnswerDialog(this,
                ShareNewsBean(shareName, shareImg, null, null, title, "", "", "", "", shareUrl, joinNum),
                ThemeSharePlatformCallback(this))
    }


    override fun showThemeNews(bean: NewsBean, isNeedFresh: Boolean) {
        refreshLayoutSR.isRefreshing = false
        // A count of 0 swaps the list for the empty-state text.
        if (bean.count == 0) {
            tv_no_comment.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            tv_no_comment.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
        val total = bean.count.toDouble()
        // Example: a count of 25 with pageSize 10 gives 3 pages; counts from 0 to 10 all end as
        // limit 1 after the clamp.
        val num = Math.ceil(total / pageSize).toInt()
        pageUtil.setLimit(if (num <= 1) 1 else Math.ceil(total / pageSize).toInt())
        // With one page the adapter is marked as ended, even when the count is positive.
        if (pageUtil.limit == 1) {
            commentAdapter.setLoadEnd(true)
            commentAdapter.setFooterText(QalService.context?.getStringFromId(R.string.empty_view))
        }
        pageUtil.finish(true)
        // When isNeedFresh is true the list is replaced and the loading dialog dismissed;
        // otherwise the page is appended.
        if (isNeedFresh) {
            commentAdapter.clear()
            commentAdapter.setData(bean.dynamic_data)
            DialogHelper.dismissLoadingDialog()
        } else {
            commentAdapter.addData(bean.dynamic_data)
        }
    }

}
