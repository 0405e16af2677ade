/*
 * Shows the detail page of one posted article: its author, share and like controls, a "wonderful"
 * comment section, a paged list of all comments, and an input bar for posting a comment or a
 * reply. onCreate reads user_id, ugc_id and object_type from the intent, builds the view model and
 * presenter, requests the detail and then wires the views. Results come back through the
 * DetailView callbacks showViewPointDetail, showDynamicComment and showMessage. replyType,
 * commentTargetId and the input hint together decide what the next submit answers; they are set
 * when a reply starts and reset to the article on an outside touch or in showMessage.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.adapter.WonderfulCommentAdapter
import com.app.chuanghehui.adapter.CommentAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.view.DetailView
import com.app.chuanghehui.ui.activity.social.compnent.ViewPointDetailComponentThirdArtical
import com.app.chuanghehui.ui.activity.social.contact.presenter.UgcDetailPresenter
import com.app.chuanghehui.ui.view.KeyboardHelper
import com.app.chuanghehui.Tools.EventTracker
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_thirst_detail.*
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

class ThirdArticleDetailActivity : BaseActivity(), DetailView {
    internal lateinit var commentAdapter: CommentAdapter
    internal lateinit var wonderfulAdapter: WonderfulCommentAdapter
    internal lateinit var pageUtil: RetryTask
    var presenter: UgcDetailPresenter? = null
    var viewModel: UploadProgressViewModel? = null
    /**
     * Id the next submit posts against: ugcId for a top-level comment, or a comment's
     * comment_ugc_id while a reply is pending.
     */
    var commentTargetId = ""
    /**
     * Holds the trimmed input text when an outside touch ends editing; showMessage empties it
     * again.
     */
    var replyContent = ""
    /**
     * Set to 1 when a reply is started from either comment list and back to 0 whenever the target
     * returns to the article.
     */
    var replyType = 0
    var commentFlag = false
    /**
     * Page size used only to turn the server's comment count into a page limit in
     * showDynamicComment.
     */
    private var pageSize = 10
    var ugcId = ""
    var userId = ""
    var objectType = ""

    /**
     * initcommentList runs first because the refresh listener below and later listeners use
     * pageUtil, which it assigns.
     */
    private fun initView() {
        initcommentList()
        initListeners()
        // Pull-to-refresh reloads both the detail and the comments, and scrolls the comment list
        // back to its top.
        refreshLayoutSR.setOnRefreshListener {
            presenter?.loadUgcDetail(userId, ugcId, objectType)
            mRecyclerView.scrollToPosition(0)
            pageUtil.execute(true)
        }
    }

    private fun bindClickListeners() {
        // Returning false leaves every IME action to the EditText's default handling; submitting
        // happens only through tv_submit.
        inputEt.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            return@OnEditorActionListener false
        })
        // Only keyboard hiding is handled: the input bar llInput is hidden then, and showing the
        // keyboard changes nothing here.
        KeyboardHelper.setListener(this, object : KeyboardHelper.OnKeyboardListener {
            override fun onKeyboardChange(visible: Boolean, height: Int) {
                if (visible) {
                    return
                }

                llInput.visibility = View.GONE
            }
        })
        rlFollow.setOnClickListener { }
        inputEt.setOnClickListener { }

        tv_submit?.setOnClickListener {
            submitComment()
        }
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        iv_back.setOnClickListener {
            finish()
        }
    }

    /**
     * 绑定 点击 / scrolview数据回调 / IMEEditorAction / 软键盘显示消失的监听
     */
    private fun initListeners() {
        bindClickListeners()
        initScrollAndData()
        initToolbar()
    }

    private fun initcommentList() {
        // The adapter takes three callbacks: avatar click, reply start and item removal, in that
        // order.
        commentAdapter =
                CommentAdapter(objectType, this, {
                    EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = it.user_info?.id.toString())
                    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to it.user_info?.id.toString()))
                    // Ids are compared as strings, so the signed-in user opens
                    // PersonalPageActivity and anyone else opens OtherPersonalPageActivity with
                    // that user's id.
                    val userId = UserController.getInstance().user.id
                    if (it.user_info.id.toString() == userId) {
                        this.startActivity<PersonalPageActivity>("user_id" to userId)
                    } else {
                        this.startActivity<OtherPersonalPageActivity>(
                                "user_id" to it.user_info?.id.toString()
                        )
                    }
                },
                        {
                            // Starting a reply points the next submit at the tapped comment, shows
                            // its author in the hint, focuses the input and toggles the soft
                            // keyboard open.
                            replyType = 1
                            commentTargetId = it.comment_ugc_id.toString()
                            inputEt.hint = "回复@" + it.user_info.nick_name
                            inputEt.requestFocus()
                            var manager: InputMethodManager = inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        },
                        {
                            // After a removal the header counts the items left in the loaded list,
                            // not the server total shown by showDynamicComment.
                            commentAdapter.removeItem(it)
                            tv_comment_num.text = "全部评论(${commentAdapter.data?.size})"
                        })
        initLinearVertical(mRecyclerView, this, commentAdapter)
        mRecyclerView.setHasFixedSize(true)
        (mRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        pageUtil = LoadMoreListener(this)
        // Returning false clears input focus without consuming the touch, so the list still
        // scrolls.
        mRecyclerView.setOnTouchListener { _, _ ->
            inputEt?.clearFocus()
            false
        }

        //绑定分页
        mRecyclerView.initPageLoad(
                commentAdapter,
                pageUtil,
                refreshLayoutSR,
                ThirdArticleDetailActivityInitcommentListClosure6,
                ThirdArticleDetailActivityInitcommentListClosure7,
                false
        )
        // Starts the first comment load; results arrive in showDynamicComment.
        pageUtil.execute(true)
    }

    internal fun submitComment() {
        // Posts the trimmed input to whichever target commentTargetId currently holds: the article
        // itself or a comment.
        presenter?.postDynamicComment2(commentTargetId, inputEt.text.toString().trim())
    }

    /**
     * Logs the share click with both EventTracker and Umeng, using ugcId and userId, before
     * opening the share dialog.
     */
    internal fun shareUgc(data: ViewPointDetailBean) {
        EventTracker.trackEventDetailed(
                "click",
                "ugcShareClick",
                "分享的点击",
                "UGC详情页",
                "推荐文章",
                ugcId.toString(),
                userId.toString()
        )
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf(
                        "event_source" to "UGC详情页",
                        "event_type" to "推荐文章",
                        "event_ext" to ugcId.toString(),
                        "event_id" to userId.toString()
                ))
        DialogHelper.showShareDialog(this, ShareDialogCallback(this, data))
    }

    private fun initScrollAndData() {
        mNestedScrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    var alpha = 0xff * scrollY.toDouble() / mNestedScrollView.getChildAt(0).getMeasuredHeight()
                    if (scrollY >= mNestedScrollView.getChildAt(0).getMeasuredHeight()) {
                        alpha = 255.0
                    }
                    // The alpha byte is written as hex in front of white: 25 becomes "#19ffffff";
                    // below 16 a leading zero is added so 10 gives "#0affffff", and a full 255
                    // gives "#ffffffff".
                    var colorStr = "#" + Integer.toHexString(alpha.toInt()) + "ffffff"
                    if (alpha < 16) {
                        colorStr = "#0" + Integer.toHexString(alpha.toInt()) + "ffffff"
                    }
                    if (alpha == 255.0) {
                        colorStr = "#ffffffff"
                    }
                    toolbar.background = ColorDrawable(Color.parseColor(colorStr))
                }
        )

        // Each progress update from the view model moves focus to user_name_tv.
        viewModel?.progress?.observe(this, Observer { _ ->
            user_name_tv.requestFocus()
        })
    }

    /**
     *  触摸事件分发, 只允许在发布按钮上可以点击发布
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Bounds of tv_submit in window coordinates, checked with strict inequalities, so touches
        // on the edges count as outside.
        val location = intArrayOf(0, 0)
        tv_submit.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + tv_submit.height
        val right = left + tv_submit.width
        val event_x = ev.x.toInt()
        val event_y = ev.y.toInt()
        // Touches inside the submit button go to the window's view tree and fall back to
        // onTouchEvent when nothing consumes them.
        if (event_x > left && event_x < right && event_y > top && event_y < bottom) { // 点击位置如果是发送的区域, 就分发事件
            if (!window.superDispatchTouchEvent(ev)) return onTouchEvent(ev)
            return true
        } else { // 如果触屏的是非发送区域
            // Every other touch goes through handleTouchOutside, which dismisses the keyboard and
            // dispatches the event itself; this method then reports false.
            handleTouchOutside(ev)
        }
        return false
    }



    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The content view must be set before any synthetic view reference below is used.
        setContentView(R.layout.activity_thirst_detail)
        // Lets the layout draw under the status bar, which the transparent status bar colour set
        // below depends on.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setDarkMode(this)
        userId = intent.getStringExtra("user_id")
        ugcId = intent.getStringExtra("ugc_id")
        objectType = intent.getStringExtra("object_type")
        // Before any reply is started, comments target the article itself.
        commentTargetId = ugcId
        // The view model and presenter must exist before initView, because the listeners observe
        // viewModel and the refresh uses presenter.
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
        presenter = UgcDetailPresenter(this, this)
        presenter!!.loadUgcDetail(userId, ugcId, objectType)
        initView()
    }

    // 如果点击的不是软键盘, 软键盘消失
    private fun handleTouchOutside(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN can end editing; later events of the same gesture take the window
        // dispatch path at the end.
        if (ev.action == MotionEvent.ACTION_DOWN) { // 获取当前得到焦点的View
            val v = currentFocus
            // 如果不是EditText区域, 点击事件交给EditText 处理; 否则需要隐藏键盘
            if (isTouchOutsideEditText(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Safe to dereference here, because isTouchOutsideEditText returns true only for a
                // non-null EditText.
                val token = v!!.windowToken
                imm.hideSoftInputFromWindow(token, 0)
                replyType = 0
                commentTargetId = ugcId
                inputEt.hint = "有碰撞才有火花，期待你的评论"
                // Leaving the input keeps its trimmed text but drops the reply target, so a later
                // submit posts a top-level comment.
                replyContent = inputEt.text.toString().trim()
                inputEt.setText(replyContent)
                inputEt.clearFocus()
            }
            // The down event is still dispatched normally after the keyboard is handled.
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所以的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    private fun iniwdfRecyclerView(data: ViewPointDetailBean) {
        // Rebuilt on every detail load; its callbacks mirror those of the main comment list,
        // except that removal does not update the comment count.
        wonderfulAdapter =
                WonderfulCommentAdapter(objectType, this, {
                    EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = it.user_info?.id.toString())
                    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to (it.user_info?.id.toString())))
                    val userId = UserController.getInstance().user.id
                    if (it.user_info?.id.toString() == userId) {
                        this.startActivity<PersonalPageActivity>("user_id" to userId)
                    } else {
                        this.startActivity<OtherPersonalPageActivity>(
                                "user_id" to (it.user_info?.id.toString())
                        )
                    }
                },
                        {
                            replyType = 1
                            commentTargetId = it.comment_ugc_id.toString()
                            inputEt.hint = "回复@" + (it.user_info?.nick_name)
                            inputEt.requestFocus()
                            var manager: InputMethodManager = inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        },
                        {
                            wonderfulAdapter.removeItem(it)
                        })
        initLinearVertical(WdfRecyclerView, this, wonderfulAdapter)
        WdfRecyclerView.setHasFixedSize(true)
        (WdfRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // The whole section is hidden when the detail has no wonderful comments; otherwise the
        // list is emptied before refilling so reloads do not duplicate items.
        if (data.content?.wonderful_comment.isNullOrEmpty()) {
            ll_wonderful.visibility = View.GONE
        } else {
            ll_wonderful.visibility = View.VISIBLE
            wonderfulAdapter.clear()
            wonderfulAdapter.addData(data.content?.wonderful_comment?.toMutableList())
        }
    }

    // 定义一个函数来判断触屏区域是否位于EditText上
    fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean { // 计算点击的区域是否在EditText的区域内
        // Returns true only when the focused view is an EditText and the touch falls outside it; a
        // null or non-EditText focus returns false.
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left
                    && event.x < right
                    && event.y > top
                    && event.y < bottom) { // 如果点击的是输入框区域，保留点击EditText的事件
                return false
            } else {
                // Marking the view not focusable (while still focusable in touch mode) takes the
                // focus off it as part of ending editing.
                v.isFocusable = false
                v.isFocusableInTouchMode = true
                return true
            }
        }
        return false
    }

    override fun showViewPointDetail(data: ViewPointDetailBean) {
        refreshLayoutSR.isRefreshing = false
        tv_nickname.text = data.user_info?.nick_name
        // Follow and friend buttons show only for a loaded author who is neither a friend nor the
        // signed-in user: tv_fellowed when is_fans is 0, tv_friend otherwise.
        if (data.user_info != null && data.user_info?.is_friend == 0 && UserController.getInstance().user.id != data.user_info?.id) { // 非好友且不是本人
            if (data.user_info?.is_fans == 0) { // 非粉丝
                tv_fellowed.visibility = View.VISIBLE
                tv_friend.visibility = View.GONE
            } else {    // 粉丝
                tv_fellowed.visibility = View.GONE
                tv_friend.visibility = View.VISIBLE
            }
        } else {  // 如果是已经是好友 或者 是自己本人, 隐藏添加好友和关注按钮
            tv_fellowed.visibility = View.GONE
            tv_friend.visibility = View.GONE
        }

        tv_fellowed.setOnClickListener(ArticleActionClickListener2(this))

        tv_friend.setOnClickListener(AddFriendClickListener(this, data))

        // vPComp renders the article body for the numeric object type, and its callback reloads
        // the detail.
        vPComp.bind(this, data, objectType.toInt()) {
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        }
        // Privacy 4 hides sharing whatever the status; otherwise only status 6 or 7 shows both
        // share icons.
        if (data.content?.privacy == 4) { // 隐藏分享按钮
            iv_sharess.visibility = View.GONE
            iv_share1.visibility = View.GONE
        } else if (data.content?.status == 6 || data.content?.status == 7) { // 显示分享按钮
            iv_sharess.visibility = View.VISIBLE
            iv_share1.visibility = View.VISIBLE
        } else {
            iv_sharess.visibility = View.GONE
            iv_share1.visibility = View.GONE
        }
        iv_share1.setOnClickListener { shareUgc(data) }
        iv_sharess.setOnClickListener { shareUgc(data) }

        if (data.content?.had_like == 0) { // 未赞过
            iv_like.setImageResource(R.drawable.ic_like_off)
        } else { // 已赞过
            iv_like.setImageResource(R.drawable.ic_like_on)
        }

        if (data.content?.like_num!! > 10000) {
            tv_like.text = (data.content?.like_num).toString()
        } else {
            // content.like_num must be non-null; a positive count is shown as a number and zero or
            // less shows the "点赞" label.
            tv_like.text =
                    if (data.content?.like_num!! > 0) (data.content?.like_num).toString()
                    else "点赞"
        }
        iv_like.setOnClickListener(LikeClickListener2(this, data))

        iniwdfRecyclerView(data)
    }

    override fun showDynamicComment(data: DynamicCommentBean?, loadMore: Boolean) {
        DialogHelper.dismissLoadingDialog()
        refreshLayoutSR.isRefreshing = false
        // A null result only stops the loading and refresh indicators.
        data?.let {
            if (it.count == 0) {
                tv_no_comment.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            } else {
                tv_no_comment.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
            }
            tv_comment_num.text = "全部评论(${it.count})"
            // The page limit is the count divided by pageSize, rounded up, with a minimum of 1: 25
            // comments give 3 pages, and 0 or 10 give 1.
            pageUtil.setLimit(
                    if (Math.ceil((it?.count?.toDouble() ?: 0.toDouble()) / pageSize) <= 1) 1
                    else Math.ceil((it?.count?.toDouble() ?: 0.toDouble()) / pageSize).toInt()
            )
            // The no-more footer text is set while the current page is 1.
            if (pageUtil.current == 1) {
                commentAdapter.setFooterText(QalService.context?.getStringFromId(R.string.comment_no_more))
            }
            pageUtil.finish(true)
            // When loadMore is true the list is replaced with this page; otherwise the page is
            // appended to what is already shown.
            if (loadMore) {
                commentAdapter.clear()
                commentAdapter.setData(it.comments)
                DialogHelper.dismissLoadingDialog()
            } else {
                commentAdapter.addData(it.comments)
            }
        }
    }

    override fun showQuestionAnswers(questionListAnswerBean: QuestionListAnswerBean, s: Boolean) {
    }

    override fun showMessage(msg: String) {
        DialogHelper.dismissLoadingDialog()
        // Every message resets the input to a top-level comment on the article with an empty
        // field.
        replyType = 0
        commentTargetId = ugcId
        inputEt.hint = "有碰撞才有火花，期待你的评论"
        replyContent = ""
        inputEt.setText("")
        // Reloads the comments so the list reflects the latest post.
        pageUtil.execute(true)

    }

}
