/*
 * Shows one exercise post with its comments. onCreate reads the user, post and object-type ids
 * from the intent, asks the presenter for the detail, and builds the comment list whose first page
 * is requested through pageUtil. The presenter calls back into showViewPointDetail for the header,
 * follow, share and like views and the featured comments; showDynamicComment for paged comments;
 * and showMessage after a post, which resets the reply target and reloads page one. replyId is
 * shared: the item reply callbacks set it, submitComment sends it, and a tap outside the input or
 * showMessage clears it.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.WonderfulCommentAdapter
import com.app.chuanghehui.adapter.CommentAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ShareNewsBean
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.contact.presenter.UgcDetailPresenter
import com.app.chuanghehui.ui.activity.social.view.DetailView
import com.app.chuanghehui.ui.view.KeyboardHelper
import com.app.chuanghehui.Tools.EventTracker
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_exercise_detail.*
import org.jetbrains.anko.startActivity

/**
 *动态详情 练习
 */
class ExerciseDetailActivity : BaseActivity(), DetailView {


    /**
     * Created once in onCreate, before any view setup, so the callbacks wired later can reach it.
     */
    var presenter: UgcDetailPresenter? = null
        private set
    /**
     * Tracks paging. showDynamicComment sets its page limit from the server's total count, and
     * execute(true) asks for the first page again.
     */
    internal lateinit var pageUtil: RetryTask

    internal lateinit var commentAdapter: CommentAdapter
    internal lateinit var wonderfulAdapter: WonderfulCommentAdapter

    /**
     * Trimmed copy of the input, written back into the field when focus is dropped by a tap
     * elsewhere.
     */
    private var inputContent: String = ""
    private var replyType: Int = 0
    private var replyPending: Boolean = false
    /**
     * Divisor for the page count in showDynamicComment. For example, 25 comments give ceil(2.5) =
     * 3 pages.
     */
    private var pageSize = 10
    var userId: String = ""
        private set
    var ugcId: String = ""
        private set
    var objectType: String = ""
        private set
    /**
     * Empty until showViewPointDetail runs. submitComment sends it as it stands, so a comment
     * posted before the detail arrives carries an empty id.
     */
    private var contentId: String = ""
    var viewModel: UploadProgressViewModel? = null
        private set
    private var replyId:String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_detail)
        // Lets the layout draw behind the status bar. The setPaddingSmart calls then push toolbar
        // and ll_fold down so they are not covered.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setImmersive(this)
        this.userId = intent.getStringExtra("user_id")
        this.ugcId = intent.getStringExtra("ugc_id")
        objectType = intent.getStringExtra("object_type")
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
        this.presenter = UgcDetailPresenter(this, this)
        // The detail request is started before initView wires the listeners and the comment list.
        presenter!!.loadUgcDetail(userId, ugcId, objectType)

        initView()
    }

    private fun initView() {
        initcommentList()
        initListeners()
        refreshLayoutSR.setOnRefreshListener(ExerciseRefreshListener(this))
    }

    private fun initInputListeners() {
        inputEt.setOnEditorActionListener(ImeSubmitListener)

        KeyboardHelper.setListener(this, KeyboardVisibilityListener(this))
        inputEt.setOnClickListener(LoginGuardClickListener)
        tv_submit?.setOnClickListener(CommentInputClickListener(this))
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.comment_back)
        toolbar.setNavigationOnClickListener(ExerciseBackClickListener(this))
        iv_back.setOnClickListener(ExerciseCloseClickListener(this))
    }

    private fun initListeners() {
        initInputListeners()
        initScrollListener()
        initToolbar()
    }

    /**
     * The three lambdas handle, in order, a tap on a commenter (open their profile), a tap on
     * reply (target that comment and open the keyboard) and a delete (drop the row and update the
     * header count).
     */
    private fun initcommentList() {
        commentAdapter = CommentAdapter(objectType, this,
            { bean ->
                EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = "${bean.user_info?.id}")
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to "${bean.user_info?.id}"))
                val currentUserId = UserController.instance().user.id
                // Ids are compared as strings. A match opens the current user's own page instead
                // of another user's page.
                if (bean.user_info.id.toString()==currentUserId){
                    startActivity<PersonalPageActivity>("user_id" to currentUserId)
                }else{
                    startActivity<OtherPersonalPageActivity>("user_id" to bean.user_info.id.toString())
                }
            },
            { info ->
                this.setReplyType(1)
                this.setReplyId(info.id.toString())
                inputEt.hint = "回复@" + info.user_info.nick_name
                inputEt.requestFocus()
                // toggleSoftInput with these flags brings the keyboard up for the field that just
                // took focus.
                inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    it as InputMethodManager
                    it.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            },
            { commentBean ->
                commentAdapter.remove(commentBean)
                // The count is rebuilt from the items the adapter holds, not from the server
                // total.
                tv_comment_num.text = "全部评论(${commentAdapter.data?.size})"
            })


        mRecyclerView.initLinearVertical(this, commentAdapter)
        mRecyclerView.setHasFixedSize(false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageUtil = ExercisePageUtil(this)
        mRecyclerView.setOnTouchListener(ExerciseTouchListener(this))


        // Ties scroll-to-end paging and pull-to-refresh to the adapter and pageUtil. The
        // execute(true) call that follows fetches the first page straight away.
        mRecyclerView.initPageLoad(commentAdapter, pageUtil, refreshLayoutSR, ExerciseDetailActivityInitcommentListClosure6, ExerciseDetailActivityInitcommentListClosure7, true)
        pageUtil.execute(true)
    }

    /**
     * Sends the trimmed text with contentId and replyId. An empty replyId means a reply to the
     * post itself. Nothing is sent while the presenter is null.
     */
    internal fun submitComment() {
        if (presenter!=null){
            presenter!!.postExercisesComment(contentId, inputEt.text.toString().trim(), replyId)
        }
    }

    private fun initScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(ScrollFadeListener2(this))
        // The observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        viewModel?.progress?.observe(this, ToolbarFadeObserver(this))
    }

    /**
     * Builds the submit button's bounds in window coordinates and compares them with the event
     * position. The edges are exclusive: a button at x 900 with width 120 takes x 901 to 1019.
     * Touches inside are dispatched normally, so the button still gets its click. Every other
     * touch goes through resetInputOnTouch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var loc = intArrayOf(0, 0)
        tv_submit.getLocationInWindow(loc)
        val leftA = loc[0]
        val topA = loc[1]
        val bottomA = loc[1] + tv_submit.height
        val rightA = loc[0] + tv_submit.width
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        return if (x in (leftA + 1)..(rightA - 1) && y in (topA + 1)..(bottomA - 1)) {
            // Views get the event first. If none consumes it, the activity's own onTouchEvent
            // decides the result.
            if (!window.superDispatchTouchEvent(ev)) {
                onTouchEvent(ev)
            } else {
                true
            }
        } else {
            resetInputOnTouch(ev)
            false
        }
    }

    /**
     * On ACTION_DOWN outside the focused EditText, hides the keyboard and resets the reply target
     * to the post. It also restores the default hint and writes back the trimmed text. Other
     * actions are only dispatched.
     */
    private fun resetInputOnTouch(ev: MotionEvent): Boolean {
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val v = currentFocus
                if (isTouchOutsideEditText(v, ev)) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                    this.replyType = 0
                    this.replyId = ""
                    inputEt.hint = "有碰撞才有火花，期待你的评论"
                    // The predicate strips spaces and control characters at both ends, so "  hi\n"
                    // becomes "hi".
                    this.inputContent = inputEt.text.toString().trim { it <= ' ' }
                    inputEt.setText(inputContent)
                    inputEt.clearFocus()
                }
                // The Activity implementation still delivers the down event to the views, so the
                // tap that closed the keyboard also reaches what was tapped.
                return super.dispatchTouchEvent(ev)
            }
            else -> return if (!window.superDispatchTouchEvent(ev)) {
                onTouchEvent(ev)
            } else true
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its bounds. A null or non-EditText focus gives false.
     */
    fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                //此处判断某些值，防止触摸 仍然未隐藏键盘
                return false

            }
            // Making the view non-focusable drops its current focus. Setting
            // focusable-in-touch-mode back to true lets the next tap focus it again.
            v.isFocusable = false
            v.isFocusableInTouchMode = true
            return true
        }
        return false
    }

    // 设置回复类型 默认为 0 回复动态  1 回复评论
    fun setReplyType(type: Int) {
        this.replyType = type
    }

    fun setReplyPending(isPending: Boolean) {
        this.replyPending = isPending
    }

    //设置回复评论Id 默认为 ''  直接回复动态
    fun setReplyId(id:String) {
        this.replyId = id
    }

    /**
     * Called for the first load, for pull-to-refresh and for the rebind callback below. It stops
     * the refresh spinner on every call.
     */
    override fun showViewPointDetail(data: ViewPointDetailBean) {
        //下拉刷新
        refreshLayoutSR.isRefreshing = false
        // If content is null, toString() turns the id into the text "null".
        contentId = data.content?.id.toString()
        tv_nickname.text=data.user_info?.nick_name
        //关注
        when{
            // Follow buttons show only for someone who is not a friend and not the current user.
            // is_fans 0 shows the follow button, any other value the friend button, and in all
            // other cases both are hidden.
            data.user_info?.is_friend==0 && data.user_info?.id.toString()!=UserController.instance().user.id->{
                if (data.user_info?.is_fans==0){
                    tv_fellowed.visibility=View.VISIBLE
                    tv_friend.visibility=View.GONE
                }else{
                    tv_fellowed.visibility=View.GONE
                    tv_friend.visibility=View.VISIBLE
                }
            }else->{
                tv_fellowed.visibility=View.GONE
                tv_friend.visibility=View.GONE
            }
        }
        tv_fellowed.setOnClickListener(AttentionClickListener(this))
        tv_friend.setOnClickListener(AddFriendClickListener2(this, data))
        // objectType must hold a number, or toInt() throws. The lambda re-requests the whole
        // detail.
        vPComp.bindData(this, data, objectType.toInt()) { presenter?.loadUgcDetail(userId, ugcId, objectType) }
        when{
            // Privacy 4 is checked first, so it hides sharing even when the status is 6 or 7.
            // Those two statuses show both share icons; every other status hides them.
            data.content?.privacy == 4 -> {
                iv_share.visibility = View.GONE
                iv_share1.visibility = View.GONE
            }
            data.content?.status == 6 || data.content?.status == 7 -> {
                iv_share.visibility = View.VISIBLE
                iv_share1.visibility = View.VISIBLE
            } else -> {
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        }
        }
        iv_share1.setOnClickListener(ActionClickListener(this, data))
        iv_share.setOnClickListener(ExerciseDetailClickListener(this, data))
        //点赞
        if (data.content?.like_num==0){
            tv_like.text="点赞"
        }else{
            tv_like.text="${data.content?.like_num}"
        }
        if (data.content?.had_like==0){
            iv_like.setImageResource(R.drawable.ic_like)
        }else{
            iv_like.setImageResource(R.drawable.ic_liked)
        }
        iv_like.setOnClickListener(LikeToggleClickListener(this, data))
        // The featured list is rebuilt on every detail load, with a new adapter each time.
        iniwdfRecyclerView(data)
    }

    /**
     * Runs only when user_info is present. It logs the share to both trackers, then opens the
     * share dialog from the detail fields, passing any nulls through as they are.
     */
    internal fun shareViewPoint(data: ViewPointDetailBean) {
        data.user_info?.let {
            EventTracker.trackEventDetailed("click", "ugcShareClick", "分享的点击", "UGC详情页", "观点",
                ugcId.toString(), userId.toString())

            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf(
                    "event_source" to "UGC详情页",
                    "event_type" to "观点",
                    "event_ext" to ugcId.toString(),
                    "event_id" to userId.toString()
                ))
            DialogHelper.showShareDialog(this, ShareNewsBean(data.user_info?.nick_name, data.user_info?.avatar, data.content?.tags, data.content?.content,data.content?.subject_content, data.content?.class_detail?.class_info?.cover, data.content?.class_detail?.class_info?.course_name, data.content?.class_detail?.class_info?.teacher_name, data.content?.class_detail?.class_info?.teacher_title, data.share_info?.share_url, data.content?.comments_num?.toInt(), ""),
                ShareCallback2(this, data))
        }
    }

    /**
     * Null data only clears the loading and refresh indicators.
     */
    override fun showDynamicComment(data: DynamicCommentBean?, isRefresh: Boolean) {
        DialogHelper.dismissLoading()
        refreshLayoutSR.isRefreshing = false
        data?.let {
            if (it.count == 0) {
                tv_no_comment.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            } else {
                tv_no_comment.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
            }
            tv_comment_num.text = "全部评论(${it.count})"
            // Page count is at least 1. For example, 0 or 10 comments give 1 page, and 11 give 2.
            pageUtil.setLimit(
                if (Math.ceil(it.count.toDouble() / pageSize) <= 1) 1
                else Math.ceil(it.count.toDouble() / pageSize).toInt()
            )
            // A single page means no more loading, so the footer shows the end-of-list text at
            // once.
            if (pageUtil.limit == 1) {
                commentAdapter.setLoadEnd(true)
                commentAdapter.setFooterText(QalService.context?.getStringFromId(R.string.str_list_load_foot))
            }

            // Ends the current load before the rows change, so paging can fire again for the next
            // page.
            pageUtil.finish(true)

            // A refresh replaces the rows, and a later page is appended.
            if (isRefresh) {
                commentAdapter.clear()
                commentAdapter.setData(it.comments)
                DialogHelper.dismissLoading()
            } else {
                commentAdapter.addData(it.comments)
            }
        }
    }

    override fun showQuestionAnswers(questionListAnswerBean: QuestionListAnswerBean, isRefresh: Boolean) {
    }

    /**
     * The message text is not shown. The reply target and input are cleared, and the comments
     * reload from page one so a new comment appears.
     */
    override fun showMessage(msg: String) {
        replyType = 0
        replyId = ""
        inputEt.hint = "有碰撞才有火花，期待你的评论"
        inputContent = ""
        inputEt.setText("")
        pageUtil.execute(true)
    }

    /**
     * Mirrors the main list's callbacks, but deleting here leaves the comment count in the header
     * unchanged.
     */
    private fun iniwdfRecyclerView(data: ViewPointDetailBean) {
        wonderfulAdapter = WonderfulCommentAdapter(objectType, this,
            { bean ->
                val wonderfulComment = bean.user_info
                EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = "${wonderfulComment?.id}")
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to "${wonderfulComment?.id}"))
                val currentUserId = UserController.instance().user.id
                if (wonderfulComment?.id.toString()==currentUserId){
                    startActivity<PersonalPageActivity>("user_id" to currentUserId)
                }else{
                    startActivity<OtherPersonalPageActivity>("user_id" to wonderfulComment?.id.toString())
                }
            },
            { info ->
                this.setReplyType(1)
                this.setReplyId(info.id.toString())
                inputEt.hint = "回复@" + info.user_info?.nick_name
                inputEt.requestFocus()
                inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    it as InputMethodManager
                    it.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            },
            { commentBean ->
                wonderfulAdapter.remove(commentBean)
            })

        WdfRecyclerView.initLinearVertical(this, wonderfulAdapter)
        WdfRecyclerView.setHasFixedSize(false)
        (WdfRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // isVisible is true when the featured list is null or empty. That hides ll_wonderful and
        // returns before any rows are added.
        var isVisible=(data.content?.wonderful_comment).let {
            it==null || it.isEmpty()
        }
        ll_wonderful.visibility=when{
            isVisible->View.GONE
            else-> View.VISIBLE
        }
        if (isVisible) return

        // Clearing first keeps rows from an earlier load from piling up.
        wonderfulAdapter.clear()
        wonderfulAdapter.addData(data.content?.wonderful_comment?.toList())
    }
}
