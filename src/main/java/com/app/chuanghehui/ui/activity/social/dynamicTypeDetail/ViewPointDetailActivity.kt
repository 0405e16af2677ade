/*
 * Shows one viewpoint post with its comments. onCreate reads the user_id, ugc_id and object_type
 * extras, builds a UgcDetailPresenter and asks it for the detail. The presenter calls back into
 * showViewPointDetail, which fills the header, the like and share controls and the
 * wonderful-comment list, and into showDynamicComment, which pages the full comment list through a
 * RetryTask. Replies depend on shared state in replyLevel and replyTargetId. Tapping a comment
 * points that state at the comment, while a touch outside the input or a call to showMessage
 * points it back at the post. Touch dispatch is overridden so that taps outside the input hide the
 * keyboard, except taps on the send button.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.CommentAdapter
import com.app.chuanghehui.adapter.WonderfulCommentAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.view.DetailView
import com.app.chuanghehui.ui.activity.social.contact.presenter.UgcDetailPresenter
import com.app.chuanghehui.ui.view.KeyboardHelper
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_view_point_detail.*
import org.jetbrains.anko.startActivity

class ViewPointDetailActivity : BaseActivity(), DetailView {

    /**
     * Holds the trimmed input text. handleTouch rewrites it when focus leaves the input, and
     * showMessage clears it.
     */
    private var commentText: String = ""
    /**
     * Used only to turn the comment total into a page count; for example, 25 comments give ceil(25
     * / 10) = 3 pages.
     */
    private var pageSize = 10
    /**
     * Assigned in initCommentList before anything reads it. Its onRetry loads page `current` of
     * the comments, and showDynamicComment sets its limit and finishes each fetch.
     */
    internal lateinit var pageUtil: RetryTask

    var userId = ""//发帖人id
    var ugcId = ""//ugcid
    /**
     * Passed as a string to the presenter and both adapters. showViewPointDetail parses it with
     * toInt, so a non-numeric extra throws there.
     */
    var objectType = ""

    /**
     * Sends the trimmed input to the current replyTargetId. This is the post id by default, or a
     * comment's comment_ugc_id after that comment was tapped.
     */
    internal fun submitComment() {
        presenter?.postDynamicComment2(replyTargetId, inputEt.text.toString().trim())
    }

    /**
     * Does nothing without user_info. Otherwise it logs the click and builds a ShareNewsBean in
     * which missing fields stay null. The dialog's callback reloads the detail.
     */
    internal fun shareViewPoint(bean: ViewPointDetailBean) {
        if (bean.user_info == null) return
        EventTracker.trackEventDetailed("click", "ugcShareClick" , "分享的点击", "UGC详情页", "观点", ugcId.toString(), userId.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf("event_source" to "UGC详情页", "event_type" to "观点", "event_ext" to ugcId.toString(), "event_id" to userId.toString()))

        DialogHelper.showSharePointDialog(this, ShareNewsBean(bean.user_info?.nick_name?:null, bean.user_info?.avatar?:null, bean.content?.tags?:null,
              bean.content?.content?:null, "", bean.content?.class_detail?.class_info?.cover?: null ,bean.content?.class_detail?.class_info?.course_name?: null,
              bean.content?.class_detail?.class_info?.teacher_name?:null, bean.content?.class_detail?.class_info?.teacher_title?:null,
                bean.share_info?.share_url?: null,
                bean.content?.comments_num?.toInt(), "")) {
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        }
    }

    private lateinit var wonderfulAdapter: WonderfulCommentAdapter
    private lateinit var commentAdapter: CommentAdapter
    var presenter: UgcDetailPresenter? = null
    /**
     * Set to 1 while replying to a comment and 0 for the post. submitComment sends only
     * replyTargetId.
     */
    var replyLevel: Int = 0
    var replyTargetId = ""
    var isPending: Boolean = false

    var viewModel: UploadProgressViewModel? = null

    /**
     * Runs after every detail load, including pull-to-refresh and the reloads from sharing and
     * vPComp. Click listeners are reassigned on each call so they capture the newest data.
     */
    override fun showViewPointDetail(data: ViewPointDetailBean) {
        refreshLayoutSR.isRefreshing = false
        tv_nickname.text = data.user_info?.nick_name

        // A badge shows only for a non-friend who is not the logged-in user: tv_fellowed when
        // is_fans is 0, tv_friend otherwise. Both stay hidden in all other cases, such as the
        // user's own post.
        if (data.user_info?.is_friend == 0 && UserController.getLoginInfo().user.id != data.user_info?.id) {
            if (data.user_info?.is_fans == 0) {
                tv_fellowed.visibility = View.VISIBLE
                tv_friend.visibility = View.GONE

            } else {
                tv_fellowed.visibility = View.GONE
                tv_friend.visibility = View.VISIBLE
            }
        } else {
            tv_fellowed.visibility = View.GONE
            tv_friend.visibility = View.GONE
        }
        tv_fellowed.setOnClickListener {
            EventTracker.trackEventDetailed("click", "paise", "点赞", "UGC详情页", "观点", ugcId.toString(), userId.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "paise", mapOf("event_source" to "UGC详情页", "event_type" to "观点", "event_ext" to ugcId.toString()
            , "event_id" to userId.toString()))
        }
        tv_friend.setOnClickListener {
            EventTracker.trackEventDetailed("click", "friendVerify", "好友验证的点击", "UGC详情页", "观点", ugcId.toString(), userId.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendVerify", mapOf("event_source" to "UGC详情页", "event_type" to "观点", "event_ext" to ugcId.toString()
                    , "event_id" to userId.toString()))
        }

        // vPComp receives objectType as an int and a callback that reloads the detail.
        vPComp.bindData(this, data, objectType.toInt()) {
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        }

        // Privacy 4 hides both share icons whatever the status. Otherwise the icons show only for
        // status 6 or 7.
        if (data.content?.privacy == 4) {
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        } else if (data.content?.status == 6 || data.content?.status ==
                7) {
            iv_share.visibility = View.VISIBLE
            iv_share1.visibility = View.VISIBLE
        } else {
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        }


        iv_share1.setOnClickListener {
            shareViewPoint(data)
        }
        iv_share.setOnClickListener {
            shareViewPoint(data)
        }
        // had_like 0 gives the unliked icon; any other value, including null, gives the liked one.
        if(data.content?.had_like==0){
            iv_like?.setImageResource(R.mipmap.discoveryicon_favort)
        }else{
            iv_like?.setImageResource(R.mipmap.discoveryicon_favort_lq)
        }
        // like_num is force-unwrapped, so content and like_num must be non-null here. A count
        // above zero shows as the number, and zero or less shows the placeholder text.
        if(data.content?.like_num!! > 10000){
            tv_like?.text = "${data.content?.like_num}"
        }else{
            tv_like?.text = if(data.content?.like_num!! > 0) "${data.content?.like_num}" else "点赞"

        }
        iv_like.setOnClickListener{
            EventTracker.trackEventDetailed("click", "ugcDetailLike", "点赞的点击", "UGC详情页", "观点", ugcId.toString(), userId.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcDetailLike", mapOf("event_source" to "UGC详情页", "event_id" to userId.toString(), "event_type" to "观点", "event_ext" to ugcId.toString()))
            // The like action itself is delegated to ViewPointLikeClickListener with the data from
            // this load.
            ViewPointLikeClickListener(this, data).onClick(it)
        }

        // The wonderful list is rebuilt from the same bean on every detail load.
        initWonderfulList(data)
    }

    /**
     * Handles one comment page: isRefresh true replaces the list, and false appends to it. A null
     * bean only closes the loading dialog and stops the refresh spinner.
     */
    override fun showDynamicComment(t: DynamicCommentBean?, isRefresh: Boolean) {
        DialogHelper.dismissLoadingDialog()
        refreshLayoutSR.isRefreshing = false
        t?.let {
            // A count of 0 shows the empty text in place of the list.
            if(it.count == 0){
                tv_no_comment?.visibility = View.VISIBLE
                mRecyclerView?.visibility = View.GONE
            }else{
                tv_no_comment?.visibility = View.GONE
                mRecyclerView?.visibility = View.VISIBLE
            }
            //评论
            tv_comment_num?.text = "全部评论(${it.count})"

            // The page limit is ceil(count / pageSize), clamped to at least 1: count 0 gives 1, 10
            // gives 1, 25 gives 3.
            pageUtil.setLimit(Math.ceil(t?.count!!.toDouble() / pageSize).let { if (it <= 1) 1 else Math.ceil(t?.count!!.toDouble() / pageSize).toInt() })
            Log.e("TAGGGG", "${pageUtil.limit}")
            // With a single page the adapter is marked as ended and shows the no-more footer, so
            // no further page is requested.
            if (pageUtil.limit == 1) commentAdapter.run { setLoadEnd(true); setFooterText(QalService.context?.getStringFromId(R.string.comment_no_more))}
            pageUtil.finish(true)
            if (isRefresh) {
                //刷新删除数据
                commentAdapter.clear()
                commentAdapter.setItems(it.comments)
                DialogHelper.dismissLoadingDialog()
            } else {
                commentAdapter.addItems(it.comments)
            }
        }

    }

    /**
     * Viewpoints have no answer list, so this DetailView callback does nothing.
     */
    override fun showQuestionAnswers(questionListAnswerBean: QuestionListAnswerBean, isRefresh: Boolean) {}

    /**
     * Resets the reply state to the post, empties the input and reloads comments from a refresh
     * through pageUtil. The loading dialog shown here is dismissed in showDynamicComment.
     */
    override fun showMessage(msg: String) {
        DialogHelper.showLoadingDialog(this)
        replyLevel = 0
        replyTargetId = ugcId
        inputEt.hint = "有碰撞才有火花，期待你的评论"
        commentText = ""
        inputEt.setText("")
        pageUtil.execute(true)

    }

    /**
     * pageUtil must exist before execute and before initPageLoad receives it. onRetry skips the
     * load once the activity is destroyed.
     */
    private fun initCommentList() {
        pageUtil = object : RetryTask() {
            override fun onRetry(current: Int, limit: Int) {
                if(!isDestroyed) presenter?.loadDynamicComments(userId, ugcId, current, objectType)
            }
        }
        pageUtil.execute(true)

        // Takes three callbacks. An avatar tap opens the own or the other profile page, comparing
        // ids as strings. An item tap starts a reply to that comment. The third adds a comment and
        // sets the header count from the adapter's size.
        commentAdapter = CommentAdapter(objectType, this, {
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论" , null, null, it.user_info?.id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to it.user_info?.id.toString()))

            val loginId = UserController.getLoginInfo().user.id
            if(it.user_info.id.toString() == loginId){
                startActivity<PersonalPageActivity>("user_id" to loginId)
            }else{
                startActivity<OtherPersonalPageActivity>("user_id" to "${it.user_info?.id}")
            }
        }, {
            // 点击评论列表item 对别人的评论进行回复
            replyLevel = 1
            replyTargetId = it.comment_ugc_id.toString()
            inputEt.hint = "回复@${it.user_info.nick_name}"
            inputEt.requestFocus()
            // 自动弹出键盘
            val imm = inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggling the soft input here opens the keyboard for the reply.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, {
            commentAdapter.addItem(it)
            tv_comment_num.text = "全部评论(${commentAdapter.data?.size})"
        })
        mRecyclerView.initLinearVertical(this, commentAdapter)
        mRecyclerView.setHasFixedSize(false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // On ACTION_DOWN with the input unfocused and the touch outside it, hides the keyboard and
        // consumes the event. Otherwise it returns false so the list still scrolls.
        mRecyclerView.setOnTouchListener { view, motionEvent ->

            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                // 输入框无焦点
                if (!inputEt.hasFocus()) {
                    // 判断view是否为inputEt，然后判断触摸位置是否在inputEt范围内，如果不在，则返回true，并且隐藏软键盘。
                    if (isOutsideEditText(inputEt, motionEvent)) {
                        val imm = inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(inputEt.windowToken, 0)
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }
        // Hands the adapter, pager and refresh layout to the shared paging setup.
        mRecyclerView.initPageLoad(commentAdapter, pageUtil, refreshLayoutSR, ViewPointDetailActivityInitcommentListClosure6, ViewPointDetailActivityInitcommentListClosure7, false)
    }

    private fun setupInputListeners() {
        // The IME send action is reported as consumed but posts nothing; only tv_submit calls
        // submitComment.
        inputEt.setOnEditorActionListener {
            _, actionId, _ ->
            var flag = false
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                flag = true
            }
            flag
        }
        // Every keyboard show or hide resets the scroll view to the top.
        KeyboardHelper.observeKeyboard(this) { isShow ->
            mNestedScrollView.scrollY = 0
        }
        rlFollow.setOnClickListener {
        }
        inputEt.setOnClickListener {
        }
        //点击发送按钮发布评论
        tv_submit?.setOnClickListener {
            submitComment()
        }

    }


    /**
     * Finds tv_submit's bounds in window coordinates. A touch strictly inside is dispatched
     * normally so that the keyboard stays up while sending. For example, left 900 and width 120
     * accept x from 901 to 1019.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 获取发送按钮当前的location位置
        val location = intArrayOf(0, 0)
        tv_submit.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + tv_submit.height
        val right = left + tv_submit.width
        if (ev?.x?.toInt() ?: 0 > left && ev?.x?.toInt() ?: 0 < right
                && ev?.y?.toInt() ?: 0 > top && ev?.y?.toInt() ?: 0 < bottom) {
            // 点击位置如果是发送按钮的区域，正常分发，不收起键盘。
            return if (window.superDispatchTouchEvent(ev)) {
                true
            } else onTouchEvent(ev)
        }
        // All other touches go through handleTouch, and this method returns false whatever
        // handleTouch returns.
        handleTouch(ev!!)
        return false
    }

    // 按下时若点在输入框外，收起键盘并重置回复状态
    private fun handleTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (isOutsideEditText(focusView, event)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.hideSoftInputFromWindow(focusView!!.windowToken, 0)
                replyLevel = 0
                replyTargetId = ugcId
                inputEt.hint = "有碰撞才有火花，期待你的评论"
                // The text is kept; trimming with `it <= ' '` strips spaces and control characters
                // from both ends before writing it back.
                commentText = inputEt.text.toString().trim { it <= ' ' }
                inputEt.setText(commentText)
                inputEt.clearFocus()
            }
            // ACTION_DOWN goes through super.dispatchTouchEvent. Other actions go to the window
            // first and fall back to onTouchEvent.
            return super.dispatchTouchEvent(event)
        }
        return if (window.superDispatchTouchEvent(event)) true else onTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_point_detail)
        // Content is laid out under the status bar, so toolbar and ll_fold get padding to stay
        // uncovered.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)

        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setImmersive(this)
        //传id来的
        userId = intent.getStringExtra("user_id");ugcId = intent.getStringExtra("ugc_id");objectType = intent.getStringExtra("object_type")
        // Until a comment is tapped, replies target the post itself.
        replyTargetId = ugcId
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)

        // The activity is both the Context and the DetailView that receives results.
        presenter = UgcDetailPresenter(this, this)
        presenter!!.loadUgcDetail(userId, ugcId, objectType)
        initView()
    }

    /**
     * Returns true only for an EditText touched outside its strict bounds; null or any other view
     * gives false. On that path it also resets the view's focusable flags.
     */
    fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            // 这个区域输入框的区域，不执行下面
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                return false
            }
            view.isFocusable = false
            view.isFocusableInTouchMode = true
            return true
        }
        return false
    }

    /**
     * The comment list is set up before the listeners. Pull-to-refresh reloads only the detail.
     */
    private fun initView() {
        //评论列表初始化
        initCommentList()

        //监听
        setupListeners()

        //swipeRefreshLayout
        refreshLayoutSR.setOnRefreshListener {
            //下拉刷新
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        }
    }

    private fun setupListeners() {
        setupInputListeners()
        observeViewModel()
        setupToolbar()
    }

    /**
     * The back icon and the toolbar navigation both go through onBackPressed.
     */
    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.mipmap.icons_basic_arrow)
        iv_back.setOnClickListener {
            onBackPressed()
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun observeViewModel() {
        //scrollView onScrollListener
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        })

        viewModel?.progress?.observe(this, Observer {
        })
    }

    /**
     * Creates a new adapter on every detail load. Its first two callbacks match the comment list,
     * but the third adds only to this adapter.
     */
    private fun initWonderfulList(it: ViewPointDetailBean) {
        wonderfulAdapter = WonderfulCommentAdapter(objectType, this, {
                it2 ->
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论" , null, null, it2.user_info?.id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to it2.user_info?.id.toString()))

            val loginId = UserController.getLoginInfo().user.id
            if (it2.user_info?.id.toString() == loginId) {
                startActivity<PersonalPageActivity>("user_id" to loginId)
            } else {
                startActivity<OtherPersonalPageActivity>("user_id" to it2.user_info?.id.toString())
            }

        }, {
            replyLevel = 1
            // Here `it` is the tapped comment passed to this callback, not the detail bean.
            replyTargetId = it.comment_ugc_id.toString()
            inputEt.hint = "回复@${it.user_info?.nick_name}"
            inputEt.requestFocus()
            val imm = inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, {
            wonderfulAdapter.addItem(it)
        })
        WdfRecyclerView.initLinearVertical(this, wonderfulAdapter)
        WdfRecyclerView.setHasFixedSize(false)
        (WdfRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The section is hidden when wonderful_comment is null or empty; otherwise the adapter is
        // cleared and refilled.
        if (it.content?.wonderful_comment.isNullOrEmpty()) {
            ll_wonderful?.visibility = View.GONE
        } else {
            ll_wonderful?.visibility = View.VISIBLE
            wonderfulAdapter?.clear()
            Log.e("TAGGg", it.content?.wonderful_comment?.toString())
            wonderfulAdapter?.addItems(it.content?.wonderful_comment?.toMutableList())
        }
    }
}
