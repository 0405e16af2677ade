/*
 * Shows another user's profile page and its paged list of posts, and sends users who open their
 * own profile to PersonalPageActivity instead. PersonalPagePresenter loads the data and calls back
 * showPersonalInfo and showNews. showPersonalInfo fills the header, relation buttons and
 * recently-studied lessons, and re-binds click listeners to the new bean on every load. Posts are
 * paged through pageUtil, a RetryTask, whose onRetry asks the presenter for a page. In onCreate,
 * setContentView must run before any view access, and initView must run before setupListeners and
 * any refresh, because it creates the presenter and pageUtil.
 */
package com.app.chuanghehui.ui.activity.social

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cc.shinichi.library.ImagePreview
import cn.sharesdk.framework.Platform
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.adapter.RecentlyLearnAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.model.ExitRemarkBean
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.social.im.ui.activity.ChatActivity
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.view.PersonalPageView
import com.app.chuanghehui.ui.activity.social.compnent.HomePagePopupComponent
import com.app.chuanghehui.ui.activity.social.contact.presenter.PersonalPagePresenter
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.imsdk.TIMConversationType
import com.tencent.qalsdk.service.QalService

import kotlinx.android.synthetic.main.activity_other_personal_page.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.startActivity

/**
 * Also subscribes to EventBus StudyRecord events while alive, so profile data is reloaded when a
 * study record is posted elsewhere.
 */
class OtherPersonalPageActivity : BaseActivity(), PersonalPageView {
    internal var presenter: PersonalPagePresenter? = null
    var popupComponent: HomePagePopupComponent? = null
    /**
     * Relation code taken from HomePagePopupComponent constants; recomputed on every
     * showPersonalInfo call and read through getRelationType.
     */
    private var relationType = 0
    /**
     * Id of the profile owner, read from the "user_id" extra; it is passed to every presenter
     * call, chat and friend request here.
     */
    internal var userId = ""  //首页用户id
    /**
     * Assigned only in initNewsList; the refresh listener and showNews use it, so both must run
     * after initNewsList.
     */
    internal lateinit var pageUtil: RetryTask
    /**
     * Filled in place from bean.lately_study, shown by the recent-lessons grid, and posted on
     * EventBus when leaving by the back button or toolbar.
     */
    private val lessons = ArrayList<PersonalPageInfoBean.Lesson>()
    var viewModel: UploadProgressViewModel? = null
    /**
     * Only used to turn the total post count into a page limit in showNews; it is not sent with
     * the load request.
     */
    private var pageSize = 10  //动态列表分页
    private lateinit var newsAdapter: NewsDynamicAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the viewed id equals the logged-in user's id, the activity hands over to the
        // own-profile page and finishes before inflating any layout. The two tracking calls are
        // logged only on this path, with "评论" as the event source.
        userId = intent.getStringExtra("user_id")
        if(userId == UserController.getUserInfo().user.id){
            startActivity<PersonalPageActivity>("user_id" to userId)
            finish()
            EventTracker.trackEventDetailed("click","homepageView","个人主页的访问","评论",null,null,userId.toString(),null)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to userId.toString()))
            return
        }
        setContentView(R.layout.activity_other_personal_page)
        //设置沉浸式状态栏
        val window = window
        val decorView = window.decorView
        // Lets content draw under the status bar; the setPaddingSmart calls then pad the toolbar
        // and the folded header so they stay below it.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)


        // The isRegistered guard stops a second register from throwing if this is ever reached
        // twice for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView()
        // The ViewModel is created before setupObservers, which dereferences it.
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
        setupObservers()
        setupListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        //访客模式下返回登录页
        if (UserController.isGuest()) {
            // Guests are sent to GuestModeActivity; this activity is not finished here.
            startActivity<GuestModeActivity>()
        }
    }

    /**
     * 设置监听
     */
    private fun setupObservers() {
        // Fades in the toolbar and folded header over the first 50dp of scroll. For example, at a
        // density where 50dp is 150px, scrollY 75 gives alpha 0.5 with a transparent status bar,
        // and scrollY 200 caps alpha at 1 and turns the status bar white.
        this.mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val height = ConvertUtils.dp2px(50f)
            val alpha = if (scrollY > height) 1f else scrollY.toFloat() / height
             ll_fold.alpha = alpha
            toolbar.alpha = alpha
            if (alpha == 1f) {
                setStatusBarColor(com.tencent.qcloud.ui.R.color.app_white)
            } else {
                setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
            }
        })

        viewModel?.progress?.observe(this, object : Observer<Float?> {
            override fun onChanged(it: Float?) {
            }
        })
    }

    /**
     * 设置事件监听
     */
    private fun setupListeners() {
        setupToolbar()
        // Back and toolbar navigation share the same rule: post the recently-studied list only if
        // it is non-empty, then finish.
        this.iv_back.setOnClickListener {
            if (lessons.size > 0) {
                EventBus.getDefault().post(lessons)
            }
            this.finish()
        }
        //添加好友
        this.tv_go_editInfo.setOnClickListener {
            // Friend requests go through FriendVerifyActivity with the viewed id as "identify".
            startActivity<FriendVerifyActivity>("identify" to userId)
        }

        //跳转到关注列表
        this.tv_Fellows_Fans.setOnClickListener {
            val mIntent = Intent(this, FollowListActivity::class.java)
            mIntent.putExtra("user_id", userId)
            // Opens the follow list for the viewed user, with the same extras that tv_more sends
            // through the Anko helper.
            mIntent.putExtra("isSelf", 1)
            startActivity(mIntent)
        }
    }

    private fun setupToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_back_white)
        this.toolbar.setNavigationOnClickListener {
            if (lessons.size > 0) {
                EventBus.getDefault().post(lessons)
            }
            this.finish()
        }
    }


    private fun initView() {
        // The presenter is created and the first profile load is started before the news list
        // exists; the view methods it calls back do not touch pageUtil until showNews.
        this.presenter = PersonalPagePresenter(this, this)
        this.presenter?.loadPersonalPage(userId)

        this.recentlyRecyclerView.layoutManager = GridLayoutManager(this, 4)
        // The grid shows 4 lessons per row; tapping one opens CourseListV3Activity with the lesson
        // id as a string.
        this.recentlyRecyclerView.adapter = RecentlyLearnAdapter(this, lessons) { it, position ->
            startActivity<CourseListV3Activity>("id" to it.id.toString())
        }
        (this.recentlyRecyclerView.adapter as RecentlyLearnAdapter).notifyDataSetChanged()

        initNewsList()

        // Pull-to-refresh reloads both the profile and the first page of posts; showLoading and
        // hideLoading only ever clear the spinner.
        this.refreshLayoutSR.setOnRefreshListener {
            presenter?.loadPersonalPage(userId)
            pageUtil.execute(true)
        }
    }


    /**
     * Runs on the main thread because the presenter call leads to view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPersonalPageInfoUpdate(onPersonalPageInfoUpdate: StudyRecord) {
        presenter?.loadPersonalPage(userId)
    }

    private fun initNewsList() {
        this.newsAdapter = NewsDynamicAdapter(this, false, ("动态列表"))
        this.newsRecyclerView.let {
            it.initLinearVertical(this, newsAdapter)
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }


        this.pageUtil = object : RetryTask() {
            override fun onRetry(page: Int, limit: Int) {
                // Every page request asks for type "3" for this user; the limit argument is not
                // forwarded.
                presenter?.loadDynamic(userId, "3", page)
            }

        }
        // The listener returns false, so the RecyclerView still handles every touch; it only stops
        // a running fling when the finger lifts.
        this.newsRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    //当手指离开时，如果当前正在滑动，设置或者刷新item时会报错
                    //这里停止滑动
                    this.newsRecyclerView.stopScroll()
                }
            }
            false
        }
        this.newsRecyclerView.initPageLoad(this.newsAdapter, this.pageUtil, this.refreshLayoutSR, OtherPersonalPageActivityInitNewsClosure3, OtherPersonalPageActivityInitNewsClosure4, true)

        // Starts the first load of posts, with the same flag the refresh listener passes.
        pageUtil.execute(true)
    }


    override fun showLoading() {
        refreshLayoutSR.isRefreshing = false
    }

    override fun hideLoading() {
        refreshLayoutSR.isRefreshing = false
    }

    /**
     * Called by the presenter with fresh profile data. Listeners set here capture this bean, so a
     * refresh re-binds them and taps act on the latest relation state.
     */
    override fun showPersonalInfo(bean: PersonalPageInfoBean) {
        this.refreshLayoutSR.isRefreshing = false


        // Visibility is settled first, so the blacklisted and incomplete-profile states are in
        // place before the texts are filled.
        updateProfileVisibility(bean)

        if (bean.desc.isNullOrEmpty()) {
            this.tv_Personal_Sign.text = "打破大学围墙，重塑商学教育"
        } else {
            this.tv_Personal_Sign.text = bean.desc
        }
        Glide.with(this).load(if (bean.avatar.isEmpty()) R.drawable.default_avatar else bean.avatar).apply(RequestOptions.circleCropTransform()).into(this.iv_header)
        Glide.with(this).load(if (bean.profile_cover.isNullOrBlank()) R.drawable.default_bg else bean.profile_cover).into(this.iv_profile_cover)

        this.iv_header.setOnClickListener { v: View? -> }
        //昵称
        if (bean.remark.length > 0) {
            this.tv_nickname.text = bean.remark
            this.tv_nickname1.text = bean.remark
        } else {
            this.tv_nickname.text = bean.name
            this.tv_nickname1.text = bean.name
        }
        //关注信息
        this.tv_Fellows_Fans.text = "关注" + bean.follower_count + " | 粉丝" + bean.fans_count
        //个人信息的公司职位信息
        if (bean.company.isNotEmpty() && bean.job.isNotEmpty()) {
            this.tv_company_job.text = bean.company + "｜" + bean.job
        } else {
            this.tv_company_job.text = "Ta还没有填写公司职位信息"
        }

        //个人信息的基本信息
        if (bean.gender.isEmpty() && bean.sign.isEmpty() && bean.area.isEmpty()) {
            this.ll_basic_info.visibility = View.GONE
            this.tv_gender.text = "未编辑"
            this.tv_sign.visibility = View.GONE
            this.tv_area.visibility = View.GONE
        } else {
            this.ll_basic_info.visibility = View.VISIBLE
            //基本信息不为空时
            if (bean.gender.isNullOrEmpty()) {
                this.tv_gender.visibility = View.GONE
            } else {
                this.tv_gender.visibility = View.VISIBLE
                this.tv_gender.text = bean.gender
            }
            if (bean.sign.isNullOrEmpty()) {
                this.tv_sign.visibility = View.GONE
            } else {
                this.tv_sign.visibility = View.VISIBLE
                this.tv_sign.text = bean.sign
            }
            if (bean.area.isNullOrEmpty()) {
                this.tv_area.visibility = View.GONE
            } else {
                this.tv_area.visibility = View.VISIBLE
                this.tv_area.text = bean.area
            }

        }

        //是否加好友
        if (bean.is_friend==0) {
            this.tv_addFrend_SendMessage.text = "+ 好友"
            this.tv_addFrend_SendMessage1.text = "+ 好友"
        } else {
            this.tv_addFrend_SendMessage.text = "发消息"
            this.tv_addFrend_SendMessage1.text = "发消息"
        }
        //是否关注
        if (bean.follow_status == 0) {
            this.tv_fellow.visibility = View.VISIBLE
            this.tv_fellowed1.visibility = View.VISIBLE
            this.tv_fellow.text = "+ 关注"
            this.tv_fellowed1.text = "+ 关注"
        } else if (bean.follow_status == 1) {
            this.tv_fellow.visibility = View.GONE
            this.tv_fellowed1.visibility = View.GONE
        } else {
            this.tv_fellow.visibility = View.GONE
            this.tv_fellowed1.visibility = View.GONE
        }
        //点击关注或取消关注
        this.tv_fellow.setOnClickListener {
            presenter?.updateFollow(userId, "1")
        }
        this.tv_fellowed1.setOnClickListener {
            presenter?.updateFollow(userId, "1")
        }
        // Derived code: not a friend and not following (0,0) gives typeDefault; not a friend but
        // follow_status non-zero gives typeOwn; any friend gives typeOther.
        this.relationType = if (bean.is_friend==0) {
            if (bean.follow_status == 0) {
                HomePagePopupComponent.typeDefault
            } else {
                HomePagePopupComponent.typeOwn
            }
        } else {
            HomePagePopupComponent.typeOther
        }

        //更多
        this.btndot.setOnClickListener {
            // The "more" dialog offers report and blacklist. For blacklist, the current
            // in_blacklist value picks between removal (update "2") and adding (update "1").
            DialogHelper.showPersonInfoDialog(this, bean, DialogHelper.PersonInfoCallBack { view, type ->
                when (type) {
                    DialogHelper.PersonInfoCallBack.report -> {
                        DialogHelper.showSelectReportDialog(this, OtherPersonalPageDialogCallback(this))
                    }
                    DialogHelper.PersonInfoCallBack.blacklist -> {
                        if (bean.in_blacklist == 1) {
                            showPromptDialog("在黑名单", "是否从黑名单中移除")
                        } else {
                            showBlacklistDialog()
                        }
                    }
                }
            })
        }

        //跳往别人that页面
        this.tv_more.setOnClickListener {
            startActivity<FollowListActivity>("isSelf" to 1, "user_id" to userId)
        }
        // The two send-message buttons react differently to non-friends: the first opens the
        // action dialog to add a friend, the second only shows a prompt.
        this.tv_addFrend_SendMessage.setOnClickListener {
            if (bean.is_friend==0) {
                showActionDialog("加为好友")
            } else {
                ChatActivity.navToChat(this, userId, TIMConversationType.C2C, bean.avatar)
            }
        }
        this.tv_addFrend_SendMessage1.setOnClickListener {
            if (bean.is_friend==0) {
                showPromptDialog("提示", "关注用户才能发消息哦～")
            } else {
                ChatActivity.navToChat(this, userId, TIMConversationType.C2C, bean.avatar)
            }
        }
        // The list always holds exactly the cover value, so the preview opens at index 0 with a
        // single image.
        var preview_image = ArrayList<String>()
        preview_image.add(bean.profile_cover)
        if (preview_image.isNotEmpty()) {
            this.iv_profile_cover.setOnClickListener {
                ImagePreview
                        .getInstance()
                        // 上下文，必须是activity
                        .setContext(this@OtherPersonalPageActivity)
                        //设置从第几张开始看（索引从0开始）
                        .setIndex(0)
                        .setImageList(preview_image)
                        // 开启预览界面
                        .start()
            }
        }


        //点赞总数
        this.tv_agree_num.text = bean.likes_num.toString()
        this.tv_join_desc.text = bean.talk_num.toString()
        this.tv_guest.text = bean.visitor_num.toString()



        //最近在学
        this.lessons.clear()
        // The list is cleared and refilled in place, then the adapter is notified. The "recently
        // studied" label is only ever hidden here, never shown again.
        bean.lately_study?.let { it1 -> this.lessons.addAll(it1) }
        this.recentlyRecyclerView.adapter?.notifyDataSetChanged()
        if (bean.lately_study.isNullOrEmpty()) {
            this.tv_recentlearn.visibility = View.GONE
        }

        //分享
        this.iv_share.setOnClickListener {
            shareHomePage(bean)
        }
        this.iv_share1.setOnClickListener {
            shareHomePage(bean)

        }


    }

    /**
     * Three layers: a blacklisted user hides all content; otherwise, if the viewer is not the
     * owner and need_profile is 1, only the incomplete-profile panel is shown with the nickname
     * and no follow, more or share actions; has_dynamic then drives the no-posts label.
     */
    private fun updateProfileVisibility(bean: PersonalPageInfoBean) {
        if (bean.in_blacklist == 1) {
            this.fl_content.visibility = View.GONE
            this.ll_Inblacklist.visibility = View.VISIBLE
        } else {

            this.fl_content.visibility = View.VISIBLE
            this.ll_Inblacklist.visibility = View.GONE

            if (bean.is_self == 0 && bean.need_profile == 1) {
                this.fl_content.visibility = View.GONE
                this.ll_not_edit_info.visibility = View.VISIBLE
                //昵称
                if (bean.remark.length > 0) {
                    this.tv_nickname2.text = bean.remark
                } else {
                    this.tv_nickname2.text = bean.name
                }
                this.tv_Fellows_Fans.visibility = View.GONE
                this.btndot.visibility = View.GONE
                this.iv_share1.visibility = View.GONE
            } else {
                this.fl_content.visibility = View.VISIBLE
                this.ll_not_edit_info.visibility = View.GONE
                this.tv_Fellows_Fans.visibility = View.VISIBLE
                this.btndot.visibility = View.VISIBLE
                this.iv_share1.visibility = View.VISIBLE
            }

            if (bean.has_dynamic == 0) {
                this.tv_no_news.visibility = View.VISIBLE
            } else {
                this.tv_no_news.visibility = View.GONE

            }
        }

    }

    /**
     * A presenter callback for one page of posts. shouldReset replaces the list for a first load
     * or refresh; false appends the next page.
     */
    override fun showNews(bean: NewsBean, shouldReset: Boolean) {
        if (bean.count == 0) {
            this.newsRecyclerView.visibility = View.GONE
        } else {
            this.newsRecyclerView.visibility = View.VISIBLE
        }
        // The page limit is ceil(count / pageSize), but at least 1. For example, count 25 gives 3,
        // count 10 gives 1, and count 0 also gives 1.
        pageUtil.setLimit(if (Math.ceil((bean.count.toDouble()) / pageSize) <= 1) {
            1
        } else {
            Math.ceil((bean.count.toDouble()) / pageSize).toInt()
        })
        // With a single page, the adapter is marked as fully loaded and the footer shows the
        // no-more text, so paging does not request further pages.
        if (pageUtil.limit == 1) {
            newsAdapter.isLoadEnd = (true)
            newsAdapter.setFooterText(QalService.context?.let { getStringFromId(it, R.string.empty_no_more) })
        }
        // finish is called before the adapter changes, so the task is released whether this page
        // resets or appends.
        pageUtil.finish(true)

        if (shouldReset) {
            this.newsAdapter.clear()
            this.newsAdapter.setData(bean.dynamic_data)
            DialogHelper.dismissLoadingDialog()
        } else {
            this.newsAdapter.addData(bean.dynamic_data)
        }
    }

    private fun showDeleteFriendDialog() {

        // On confirm, asks the presenter to delete the friend; cancel does nothing.
        DialogHelper.showExitRemarkDialog(this,
                ExitRemarkBean("确定删除好友？", "删除后，将同时删除与该联系人的聊天记录", "取消", "删除联系人"), object : DialogHelper.ExitRemarkCallBack {
            override fun ok() {

                presenter?.deleteFriend2(userId)
            }

            override fun dismiss() {


            }
        })
    }

    private fun showMoreDialog() {
        DialogHelper.showRecommendShareDialog(this, object : DialogHelper.ShareCallBack {
            override fun share(view: View?, type: String) {
                // Only the "report" choice is handled; it opens the report-reason dialog with a
                // callback bound to this activity.
                if (type == "report") {
                    DialogHelper.showSelectReportDialog(this@OtherPersonalPageActivity, OtherPersonalPageDialogCallback(this@OtherPersonalPageActivity))
                }
            }
        })
    }

    //加入黑名单
    private fun showBlacklistDialog() {
        DialogHelper.showExitRemarkDialog(this,
                ExitRemarkBean("确定加入黑名单？", "拉黑后，你将不再接受他的消息，且双方无法看到对方的动态更新。", "取消", "确定"), object : DialogHelper.ExitRemarkCallBack {


            override fun ok() {
                // "1" is the add-to-blacklist value; showPromptDialog sends "2" to remove.
                presenter?.updateBlackList(userId, "1")

            }

            override fun dismiss() {


            }
        })
    }

    /**
     * The dialog heading is always "提示"; title only selects the confirm action, and only "在黑名单"
     * has one.
     */
    private fun showPromptDialog(title: String, content: String) {
        DialogHelper.showExitRemarkDialog(this,
                ExitRemarkBean("提示", content, "取消", "确定"), object : DialogHelper.ExitRemarkCallBack {

            override fun ok() {
                when (title) {
                    "在黑名单" -> {
                        presenter?.updateBlackList(userId, "2")
                    }

                }

            }

            override fun dismiss() {


            }
        })
    }

    private fun showActionDialog(title: String) {

        // The picker reply is ignored except for the title passed in: "加为好友" opens friend
        // verification, and "发起聊天" opens a one-to-one chat with no avatar.
        DialogHelper.showCityDialog(this, object : DialogHelper.CityCallBack {

            override fun cityBack(id: Int, text: String) {
                when (title) {
                    "加为好友" -> {
                        startActivity<FriendVerifyActivity>("identify" to userId)
                    }
                    "发起聊天" -> {
                        ChatActivity.navToChat(this@OtherPersonalPageActivity, userId, TIMConversationType.C2C, "")
                    }
                }

            }
        })
    }


    //分享
    private fun shareHomePage(bean: PersonalPageInfoBean) {
        // The share click is tracked under the viewed user's id before the share dialog opens.
        EventTracker.trackEventDetailed("click","homepageShareClick","分享的点击",null,null,null,userId.toString(),null)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageShareClick", mapOf("event_id" to userId.toString()))

        DialogHelper.showShareDialog(this, object : DialogHelper.ShareDialogCallBack {
            override fun shareDate(platForm: Platform, type: String) {
            }
        })
    }

    /**
     * The getters and call* wrappers below let code holding this activity read its state and open
     * its private dialogs.
     */
    fun getPresenter(): PersonalPagePresenter? = presenter

    fun getRelationType(): Int = relationType

    fun callShowMoreDialog() = showMoreDialog()

    fun callShowBlacklistDialog() = showBlacklistDialog()

    fun callShowDeleteFriendDialog() = showDeleteFriendDialog()

    //举报：其他原因时先填写理由
    fun showEditReportDialog(type: String) {
        DialogHelper.showEditReportDialog(this, object : ResultCallback {
            override fun onCallback(ob: Any) {
                presenter?.reportUser(userId, ob.toString(), type)
            }
        })
    }

    /**
     * Sends a report whose reason is already known, for the viewed user.
     */
    fun reportUser(type: String, content: String) {
        presenter?.reportUser(userId, content, type)
    }

    /**
     * Static-style mirrors of the member accessors; each takes the activity instance explicitly
     * and reads or calls into it.
     */
    companion object {
        fun getUserId(activity: OtherPersonalPageActivity): String = activity.userId

        fun getPresenter(activity: OtherPersonalPageActivity): PersonalPagePresenter? = activity.presenter

        fun getRelationType(activity: OtherPersonalPageActivity): Int = activity.relationType

        fun callShowMoreDialog(activity: OtherPersonalPageActivity) = activity.showMoreDialog()

        fun callShowBlacklistDialog(activity: OtherPersonalPageActivity) = activity.showBlacklistDialog()

        fun callShowDeleteFriendDialog(activity: OtherPersonalPageActivity) = activity.showDeleteFriendDialog()
    }
}
