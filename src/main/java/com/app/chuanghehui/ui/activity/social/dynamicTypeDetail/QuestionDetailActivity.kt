/*
 * Shows one question's detail header and its paged answer list, and lets the user follow or
 * unfollow authors, add friends, share and post an answer. onCreate reads the user, content and
 * object-type extras, creates the presenter and asks it for the header. It then builds the list,
 * whose RetryTask fetches answer pages through the same presenter. Presenter callbacks fill the
 * header, the list and the page limit. Reloads come from pull-to-refresh, lifting a finger at the
 * list end, a MessageInfo EventBus event, follow changes and the header component's callback, and
 * the activity stays registered on EventBus from onCreate until onDestroy.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.MessageInfo
import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.adapter.AnswerListAdapter
import com.app.chuanghehui.ui.activity.social.contact.presenter.UgcDetailPresenter
import com.app.chuanghehui.ui.activity.social.view.DetailView
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_question_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Description: 评论详情页面
 *
 */
class QuestionDetailActivity : BaseActivity(), DetailView {

    /**
     * Its progress LiveData is watched in observeData; any non-null value switches the status bar,
     * toolbar and buttons to the white-icon style.
     */
    var viewModel: UploadProgressViewModel? = null //广播观察
        private set

    private var placeholder = ""
    /**
     * Divides the answer count into pages in showQuestionAnswers, so 25 answers give ceil(2.5) = 3
     * pages.
     */
    private var pageSize = 10
    /**
     * Taken from the user_id extra and passed to every presenter load and to the share tracking as
     * the event id.
     */
    var userId = ""
        private set
    var contentId = ""
        private set
    var objectType = ""
        private set
    var presenter: UgcDetailPresenter? = null
        private set
    /**
     * Assigned in initcommentList; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var answerAdapter: AnswerListAdapter
    /**
     * All answer paging goes through this task: execute(true) reloads from the first page, and
     * execute(false) asks for the next one.
     */
    internal lateinit var pageUtil: RetryTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_detail)
        val decorView = window.decorView
        // Lets content draw under the status bar; the two setPaddingSmart calls then push the
        // toolbar and ll_fold below it.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setImmersive(this)
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        userId = intent.getStringExtra("user_id")
        contentId = intent.getStringExtra("ugc_id")
        // objectType is later parsed with toInt in showViewPointDetail, so this extra has to hold
        // numeric text.
        objectType = intent.getStringExtra("object_type")

        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)


        presenter = UgcDetailPresenter(this, this)
        // Requests the header; the result arrives in showViewPointDetail, separately from the
        // answer pages that initView starts.
        presenter!!.loadUgcDetail(userId, contentId, objectType)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * 评论下拉刷新
     */
    private fun initView() {
        initcommentList()
        initBars()
        refreshLayoutSR.setOnRefreshListener {
            // Pull-to-refresh reloads only the answer list, not the header.
            pageUtil.execute(true)
        }
    }

    /**
     * 初始化toolbar
     */
    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        iv_back.setOnClickListener {
            finish()
        }
    }

    /**
     * 初始化顶部控件
     */
    private fun initBars() {
        observeData()
        initToolbar()

    }

    /**
     * 初始化评论列表
     */
    private fun initcommentList() {
        // The first lambda opens the personal page when the tapped author's id equals the
        // logged-in id, and otherwise opens the other person's page. The last lambda routes a
        // row's follow toggle to updatefellow with that author's id.
        answerAdapter = AnswerListAdapter(this, {
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = it.user_info?.id!!.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to it.user_info?.id!!.toString()))

            val myUserId = UserController.loginInfo().user.id
            if (it.user_info.id.toString() == myUserId) {
                startActivity<PersonalPageActivity>("user_id" to myUserId)
            } else {
                startActivity<OtherPersonalPageActivity>("user_id" to it.user_info?.id!!.toString())
            }
        }, QuestionDetailActivityInitcommentListClosure2, { item, follow_status ->
            updatefellow(item.user_info.id.toString(), contentId, follow_status)
        })
        initLinearVertical(mRecyclerView, this, answerAdapter)

        mRecyclerView.setHasFixedSize(false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageUtil = object : RetryTask() {
            override fun onRetry(current: Int, limit: Int) {
                // The task's current page index is sent to the presenter as the page to load.
                presenter?.loadQuestionAnswers(userId, contentId, current, objectType)
            }
        }
        // On finger lift with the last row visible, the next page is requested. For example, with
        // 10 rows and position 9 visible, 9 == 10 - 1 triggers execute(false). Returning false
        // leaves the touch to normal scrolling.
        mRecyclerView.setOnTouchListener { v, event ->
            when (event.action) {
                //滑动到底部
                MotionEvent.ACTION_UP -> {
                    val mLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager
                    if (mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.itemCount - 1) {
                        pageUtil.execute(false)
                    }
                }
            }
            false
        }
        mRecyclerView.initPageLoad(answerAdapter, pageUtil, refreshLayoutSR, QuestionDetailActivityInitcommentListClosure6, QuestionDetailActivityInitcommentListClosure7, true)
        // Loads the first answer page right away, in parallel with the header request.
        pageUtil.execute(true)
    }

    /**
     * 观察数据变化
     */
    private fun observeData() {

        // Any scroll offset other than zero gives a white toolbar and the matching share icon;
        // returning to the top restores the transparent toolbar.
        mNestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, y: Int, _: Int, _: Int ->
            if (y != 0) {
                iv_share.setImageResource(R.drawable.icon_paly)
                toolbar.background = ContextCompat.getDrawable(this@QuestionDetailActivity, R.drawable.common_white_bg)
            } else {
                iv_share.setImageResource(R.drawable.icon_paly_black)
                toolbar.background = ContextCompat.getDrawable(this@QuestionDetailActivity, R.drawable.transparent_bg)

            }
        }
        viewModel?.progress?.observe(this, Observer { data ->
            if (data != null) {
                setStatusBarColor(R.color.black_leave_transparent)
                toolbar.background = ContextCompat.getDrawable(this, R.drawable.transparent_bg)
                iv_share.setImageResource(R.drawable.icon_paly)

                btnSureIv.setImageResource(R.drawable.icon_share_white)
                btnSureTv.setTextColor(ContextCompat.getColor(this, R.color.white))
                toolbar?.setNavigationIcon(R.drawable.ic_close_white_24dp)

            }
        })

    }


    override fun showMessage(msg: String) {
        // The message text is not shown; instead a loading dialog appears and the first page is
        // reloaded, and showQuestionAnswers dismisses that dialog on refresh.
        DialogHelper.showLoadingDialog(this)
        pageUtil.execute(true)
    }

    /**
     * UGC评论信息
     */
    override fun showDynamicComment(bean: DynamicCommentBean?, isLoadMore: Boolean) {
        // Only ends the loading dialog and the refresh spinner; the list is left unchanged.
        DialogHelper.dismissLoadingDialog()
        refreshLayoutSR.isRefreshing = false
    }

    override fun showQuestionAnswers(bean: QuestionListAnswerBean, isRefresh: Boolean) {
        // An empty result swaps the list for the no-comment text.
        if (bean.count == 0) {
            tv_no_comment.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            tv_no_comment.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }

        // A count of 0 gives 0.0 and 7 gives 1.0, and both clamp to a limit of 1, while 25 gives
        // 3.
        val pageLimit = Math.ceil(bean.count / pageSize.toDouble())

        pageUtil.setLimit(if (pageLimit <= 1) 1 else pageLimit.toInt())
        // With a single page, the footer shows the no-more text at once; the text is null when
        // QalService.context is null.
        if (pageUtil.limit == 1) {
            answerAdapter.setLoadEnd(true)
            answerAdapter.setFooterText(QalService.context?.let { getStringFromId(it, R.string.no_more) })
        }
        pageUtil.finish(true)
        // A refresh replaces the rows, and a load-more appends them.
        if (isRefresh) {
            answerAdapter.clear()
            answerAdapter.setData(bean.answer_list)
            DialogHelper.dismissLoadingDialog()
        } else {
            answerAdapter.addData(bean.answer_list)
        }
    }

    override fun showViewPointDetail(data: ViewPointDetailBean) {
        refreshLayoutSR.isRefreshing = false

        tv_nickname.text = data.user_info?.nick_name

        // The follow and add-friend buttons appear only for a non-friend who is not the logged-in
        // user. is_fans == 0 shows follow, and any other value shows add-friend.
        if (data.user_info?.is_friend == 0 && UserController.loginInfo().user.id != data.user_info?.id) {
            if (data.user_info?.is_fans == 0) {
                tv_fellow.visibility = View.VISIBLE
                tv_friend.visibility = View.GONE
            } else {
                tv_fellow.visibility = View.GONE
                tv_friend.visibility = View.VISIBLE
            }

        } else {
            tv_fellow.visibility = View.GONE
            tv_friend.visibility = View.GONE
        }

        tv_fellow.setOnClickListener {
            // Follows the author from the user_id extra rather than data.user_info.id.
            updatefellow(userId, contentId, "1")
        }
        tv_friend.setOnClickListener {
            data.user_info?.let { it1 -> startVerifyActivity(it1) }
        }

        // When the header component fires its callback, both the header and the first answer page
        // are reloaded.
        vPComp.bindData(this, data, objectType.toInt(), {
            presenter?.loadUgcDetail(userId, contentId, objectType)
            pageUtil.execute(true)

        })

        // privacy 4 hides both share buttons regardless of status; otherwise only status 6 or 7
        // shows them.
        if (data.content?.privacy == 4) {
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        } else if (data.content?.status == 6 || data.content?.status == 7) {
            iv_share.visibility = View.VISIBLE
            iv_share1.visibility = View.VISIBLE
        } else {
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        }

        iv_share1.setOnClickListener {
            showShareDialog(data)
        }
        iv_share.setOnClickListener {
            showShareDialog(data)
        }
        //发表回答
        mcv_release.setOnClickListener {
            // Posting an answer is handed to QuestionParticipateClickListener with the loaded
            // detail.
            QuestionParticipateClickListener(this, data).onClick(it)
        }

    }


    // 非好友时进入好友验证页
    private fun startVerifyActivity(userInfo: ViewPointDetailBean.UserInfoBeanX) {
        // Opens verification only for a non-friend; otherwise the tap does nothing.
        if (userInfo.is_friend == 0) {
            startActivity<FriendVerifyActivity>("identify" to userInfo.id.toString())
        }
    }

    internal fun showShareDialog(bean: ViewPointDetailBean) {

        EventTracker.trackEventDetailed("click", "topicShareClick", "分享的点击", eventExt = contentId, eventId = userId)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicShareClick", mapOf("event_ext" to contentId, "event_id" to userId))
        // Only the nickname, avatar, question title, share URL and join count are filled; the
        // remaining fields are null or empty.
        val shareBean = ShareNewsBean(
            bean.user_info?.nick_name,
            bean.user_info?.avatar,
            null,
            null,
            bean.content?.question_title,
            "",
            "",
            "",
            "",
            bean.share_info?.share_url,
            bean.content?.join_num)

        DialogHelper.showShareAnswerDialog(this, shareBean, QuestionShareCallback(this))

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnOnQuestionUpdate(onQuestionUpdate: MessageInfo){
        pageUtil.execute(true)
    }

    /**
     * 关注、取关 follow_status 1 关注 2 取关
     */
    internal fun updatefellow(following_id: String, user_id: String, follow_status: String) {
        // Tracking depends on follow_status "1" or "2"; any other value tracks nothing but still
        // sends the request.
        if (follow_status == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "UGC详情页", eventId = following_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "UGC详情页", "event_id" to following_id))
        } else if (follow_status == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = following_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to following_id))
        }
        // On success, every status other than "1" shows the unfollow toast. The header and answers
        // are then reloaded, and StudyRecord is posted so other subscribers can react.
        httpRequest(apiStores.updateFollower(following_id, follow_status), {
            if (follow_status == "1") {
                toastCenter("关注成功")
            } else {
                toastCenter("已取消关注")
            }
            presenter?.loadUgcDetail(userId, contentId, objectType)
            pageUtil.execute(true)
            EventBus.getDefault().post(StudyRecord())
        }, QuestionDetailActivityUpdatefellowClosure2, QuestionDetailActivityUpdatefellowClosure3)
    }

}
