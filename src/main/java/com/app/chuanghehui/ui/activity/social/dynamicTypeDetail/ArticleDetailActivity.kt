/*
 * Shows one UGC item with its like, share and follow controls, its featured comments, a paged list
 * of all comments and a comment input box. onCreate reads user_id, ugc_id and object_type from the
 * intent, asks UgcDetailPresenter for the detail, and then builds the comment list, whose
 * RetryTask requests the first page. The presenter reports back through the DetailView overrides:
 * showViewPointDetail fills the header and featured comments, showDynamicComment fills or extends
 * the comment list, and showMessage resets the input and reloads comments. replyType and replyId
 * are shared across these paths and decide the target of the next comment. That target is ugcId by
 * default, becomes a comment id after a reply tap, and falls back to ugcId when a touch lands
 * outside the focused input.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.ui.activity.social.contact.presenter.UgcDetailPresenter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.MyApp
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
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.social.widget.richtext.XRichText
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.ViewModel.UploadProgressViewModel
import com.app.chuanghehui.ui.activity.social.view.DetailView
import com.app.chuanghehui.ui.view.KeyboardHelper
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main._activity_article_detail.*
import org.jetbrains.anko.startActivity
import kotlin.math.ceil
import com.app.chuanghehui.R

/**
 * Receives presenter results through the DetailView overrides below; the presenter is built with
 * this activity passed as both of its arguments.
 */
class ArticleDetailActivity : BaseActivity(), DetailView {

    /**
     * Returns true only when the view is an EditText and the touch lies strictly outside its
     * window bounds; null or non-EditText views give false. For example, an input at (0,1500)
     * sized 800x120 and a touch at (400,1000) gives true. On true, setFocusable(false) drops the
     * focus, and re-enabling focus in touch mode lets a later tap focus the field again.
     */
    fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        var isOutside = false
        if (view != null && view is EditText) {
            val leftTop = intArrayOf(0, 0);
            //获取输入框在窗口中的坐标
            view.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.height
            val right = left + view.width
            //点击位置不在输入框区域内
            if (!(event.x > left && event.x < right && event.y > top && event.y < bottom)) {
                view.setFocusable(false)
                //将焦点设置成可获得状态
                view.setFocusableInTouchMode(true)
                isOutside = true
            }
        }
        return isOutside
    }

    /**
     * Handles every touch that misses the submit button. On ACTION_DOWN outside the focused input,
     * it hides the keyboard and returns the reply target to the article itself. Other actions are
     * dispatched the way Activity normally does it: window first, then onTouchEvent.
     */
    private fun dismissKeyboardOnTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            /** 点击的位置不在输入框内时，将键盘隐藏掉 */
            val view = getCurrentFocus()
            if (isOutsideEditText(view, event)) {
                val im: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(view!!.getWindowToken(), 0) //隐藏键盘

                //恢复原始输入框
                replyType = 0
                replyId = ugcId
                inputEt.hint = "有碰撞才有火花，期待你的评论"
                // Keeps the draft but trims it, so "  hi " is written back as "hi".
                commentText = inputEt.text.trim().toString()
                inputEt.setText(commentText)
                inputEt.clearFocus()

            }

            return super.dispatchTouchEvent(event)
        }
        if (window.superDispatchTouchEvent(event)) {
            return true
        }
        return onTouchEvent(event)
    }

    /**
     * Touches inside the submit button are dispatched normally and skip dismissKeyboardOnTouch.
     * That keeps a reply target chosen earlier intact until the click calls sendComment.
     * Coordinates are truncated to Int and the edges are exclusive: with left at 900, x = 900.5
     * becomes 900, which is not > 900, so that touch counts as outside. For touches outside, the
     * result of dismissKeyboardOnTouch is ignored and false is returned.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val leftTop = intArrayOf(0, 0)
        tv_submit.getLocationInWindow(leftTop)
        //获取提交按钮在窗口中的坐标
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom = top + tv_submit.height
        val right = left + tv_submit.width
        //点击落在提交按钮内时正常分发事件
        if (event.x.toInt() > left && event.x.toInt() < right && event.y.toInt() > top && event.y.toInt() < bottom) {
            if (window.superDispatchTouchEvent(event)) {
                return true
            }
            return onTouchEvent(event)
        } else {
            dismissKeyboardOnTouch(event)
            return false;
        }
    }

    //数据适配器实例
    internal lateinit var commentAdapter: CommentAdapter
    //精选评论适配器实例
    internal lateinit var wonderfulAdapter: WonderfulCommentAdapter
    //评论文字内容
    private var commentText = ""
    //条目种类参数
    var objectType = ""
        private set
    //分页请求数据处理类实例
    internal lateinit var pageUtil: RetryTask

    //回复类型 0 普通回复，1针对评论回复
    var replyType = 0
    //回复Id
    var replyId: String = ""


    //定义数据加载数量
    private var pageSize = 10

    /**
     * Created in onCreate before initView, so observeViewModel already sees a non-null value.
     */
    var viewModel: UploadProgressViewModel? = null
        private set

    var isReplying = false

    //定义获取的数据主体部分对象
    var presenter: UgcDetailPresenter? = null
        private set

    var userId: String = ""
        private set

    var ugcId: String = ""
        private set

    /**
     * Builds the comment adapter with three callbacks. An avatar tap logs the visit and opens the
     * current user's own page when the ids match as strings, otherwise the other person's page. A
     * reply tap sets the comment as the reply target and opens the keyboard. A delete removes the
     * row. The adapter and pageUtil must exist before initPageLoad, and execute(true) then
     * requests the first page.
     */
    private fun initcommentList() {
        commentAdapter = CommentAdapter(objectType, this, { callBean ->
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = callBean.user_info?.id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf(
                    "event_source" to "评论",
                    "event_id" to callBean.user_info?.id.toString()
                ))
            val id = UserController.getUserInfo().user.id
            if (callBean.user_info.id.toString() == id) {
                startActivity<PersonalPageActivity>("user_id" to id)
            } else {
                startActivity<OtherPersonalPageActivity>("user_id" to (callBean.user_info?.id.toString()))
            }
        }, { callBean ->
            //回复该条评论
            replyType = 1
            // From here until the next reset, sendComment posts to this comment id instead of
            // ugcId.
            replyId = callBean.comment_ugc_id.toString()
            inputEt.hint = "回复@${callBean.user_info.nick_name}"
            inputEt.requestFocus()
            (inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }, { bean ->
            commentAdapter.remove(bean)
            // Shows the adapter's current size, which counts only loaded rows: with 10 rows
            // loaded, one delete shows 9, whatever the server count was.
            tv_comment_num.text = "全部评论(${commentAdapter.data?.size})"
        })
        mRecyclerView.initLinearVertical(this, commentAdapter)
        mRecyclerView.setHasFixedSize(true)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageUtil = ArticleCommentCallback(this)
        mRecyclerView.setOnTouchListener(ArticleTouchListener(this))

        mRecyclerView.initPageLoad(commentAdapter, pageUtil, refreshLayoutSR, ArticleDetailActivityInitcommentListClosure6, ArticleDetailActivityInitcommentListClosure7, false)

        pageUtil.execute(true)
    }

    /**
     * Builds the comment list first so pageUtil and commentAdapter exist before any presenter
     * callback can use them.
     */
    private fun initView() {
        initcommentList()
        setupViews()
        refreshLayoutSR.setOnRefreshListener(ArticleRefreshListener(this))
    }

    private fun setupClickListeners() {
        //键盘提交事件
        inputEt.setOnEditorActionListener(SubmitEditorListener)
        //监听键盘打开收缩事件
        KeyboardHelper.setListener(this@ArticleDetailActivity, CommentPanelListener2(this@ArticleDetailActivity))
        rlFollow.setOnClickListener(FollowLogClickListener)
        inputEt.setOnClickListener(LoginCheckClickListener)
        //“提交”按钮
        tv_submit?.setOnClickListener(ArticleCommentClickListener(this))
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        toolbar.setNavigationOnClickListener(ArticleCloseClickListener(this))
        iv_back.setOnClickListener(ArticleBackClickListener(this))
    }

    private fun setupImageLoader() {
        // Registers an image loader on the shared XRichText instance, so rich-text images on this
        // page load through this activity.
        XRichText.getInstance().setImageLoader(ArticleImageLoader(this))
    }

    private fun setupViews() {

        // 点击事件相关处理
        setupClickListeners()
        // 滚动与进度监听
        observeViewModel()
        // 详情页标题设置
        setupToolbar()
        // 图片加载设置
        setupImageLoader()
    }

    // 提交评论
    internal fun sendComment() {
        // Posts the trimmed text to replyId, which is either ugcId or a comment id; replyType is
        // not passed along.
        presenter?.postDynamicComment2(replyId, inputEt.text.toString().trim())
    }

    // 分享观点处理逻辑
    internal fun shareViewPoint(viewPointDetailBean: ViewPointDetailBean) {
        EventTracker.trackEventDetailed(
            "click",
            "ugcShareClick",
            "分享的点击",
            "UGC详情页",
            "专栏文章",
            ugcId.toString(),
            userId.toString()
        )
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf(
                "event_source" to "UGC详情页",
                "event_type" to "专栏文章",
                "event_ext" to ugcId.toString(),
                "event_id" to userId.toString()
            ))
        DialogHelper.showShareDialog(this, ShareCallback(this, viewPointDetailBean))
    }

    private fun observeViewModel() {
        mNestedScrollView.setOnScrollChangeListener(ScrollFadeListener(this))
        // Observes with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel?.progress?.observe(this, ToolbarVisibilityObserver(this))
    }


    /**
     * The order matters: the layout is set first, then the intent extras are read, then the view
     * model and presenter are created, and initView runs last because it reads viewModel and needs
     * ugcId for replyId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout._activity_article_detail)

        //设置状态栏全透明
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )

        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setImmersive(this)

        userId = intent.getStringExtra("user_id")
        ugcId = intent.getStringExtra("ugc_id")
        objectType = intent.getStringExtra("object_type")
        Log.e("TAG", objectType.toString())
        // Sets the default reply target to the item itself, so a plain comment goes to the
        // article.
        replyId = ugcId
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
        //构建获取的数据主体部分对象
        presenter = UgcDetailPresenter(this, this)
        presenter!!.loadUgcDetail(userId, ugcId, objectType)
        initView()
    }

    override fun showQuestionAnswers(questionListAnswerBean: QuestionListAnswerBean, isRefresh: Boolean) {

    }

    override fun showViewPointDetail(viewPointDetailBean: ViewPointDetailBean) {
        // Stops the pull-to-refresh spinner that a refresh started. Then it fills the author
        // header.
        refreshLayoutSR.isRefreshing = false

        tv_nickname.text = viewPointDetailBean.user_info?.nick_name
        // Both buttons need author info, a non-friend and an author other than the current user.
        // tv_fellowed shows when is_fans is 0 and tv_friend when it is not, so at most one of the
        // two is visible.
        tv_fellowed.visibility = if (viewPointDetailBean.user_info != null && viewPointDetailBean.user_info!!.is_friend == 0 && (UserController.getUserInfo().user.id != viewPointDetailBean.user_info?.id) && viewPointDetailBean.user_info!!.is_fans ==0) View.VISIBLE else View.GONE
        tv_friend.visibility = if (viewPointDetailBean.user_info != null && viewPointDetailBean.user_info!!.is_friend == 0 && (UserController.getUserInfo().user.id != viewPointDetailBean.user_info?.id) && viewPointDetailBean.user_info!!.is_fans !=0) View.VISIBLE else View.GONE
        tv_fellowed.setOnClickListener(ArticleActionClickListener(this))

        tv_friend.setOnClickListener(FriendVerifyClickListener(this, viewPointDetailBean))


        vPComp.bind(
            this,
            viewPointDetailBean,
            objectType.toInt()
        ) {
            //重新加载数据
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        }

        // Hidden when privacy is 4; otherwise visible only when status is 6 or 7; hidden when
        // content is null.
        iv_sharee.visibility = if (viewPointDetailBean.content != null && viewPointDetailBean.content!!.privacy == 4) View.GONE else if (viewPointDetailBean.content != null && (viewPointDetailBean.content!!.status in 6..7)) View.VISIBLE else View.GONE
        iv_share1.visibility = if (viewPointDetailBean.content != null && viewPointDetailBean.content!!.privacy == 4) View.GONE else if (viewPointDetailBean.content != null && (viewPointDetailBean.content!!.status in 6..7)) View.VISIBLE else View.GONE

        //分享功能
        iv_share1.setOnClickListener(ArticleViewPointActionClickListener(this, viewPointDetailBean))

        iv_sharee.setOnClickListener(ArticleViewPointClickListener(this, viewPointDetailBean))


        //点赞逻辑处理
        if (viewPointDetailBean.content?.had_like == 0)
            iv_like.setImageResource(R.drawable.ic_like_off)
        else
            iv_like.setImageResource(R.drawable.ic_like_on)

        // Every positive count is shown as a number, either above or below 10000, so 12000 shows
        // "12000" and 5 shows "5"; only zero or less shows the label "点赞".
        if (viewPointDetailBean.content?.like_num!! > 10000) {
            tv_like.text = viewPointDetailBean.content?.like_num.toString()
        } else {
            tv_like.text = if (viewPointDetailBean.content?.like_num!! > 0) viewPointDetailBean.content?.like_num.toString() else "点赞"
        }

        iv_like.setOnClickListener(LikeClickListener(this, viewPointDetailBean))

        // Rebuilds the featured section each time detail arrives, including after a reload.
        iniwdfRecyclerView(viewPointDetailBean)
    }

    /**
     * Creates a new WonderfulCommentAdapter on every call. Its callbacks match the main list's,
     * except that a delete does not update the comment count header. The section is hidden when
     * the featured list is null or empty.
     */
    private fun iniwdfRecyclerView(viewPointDetailBean: ViewPointDetailBean) {
        /** 展示精选评论 */
        //构建适配器实例自定义精选评论项点击回调
        wonderfulAdapter = WonderfulCommentAdapter(this.objectType, this, { wonderfulCommentBean ->
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = wonderfulCommentBean.user_info?.id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf(
                    "event_source" to "评论",
                    "event_id" to wonderfulCommentBean.user_info?.id.toString()
                ))
            val id = UserController.getUserInfo().user.id
            if (wonderfulCommentBean.user_info?.id.toString() == id) {
                startActivity<PersonalPageActivity>("user_id" to id)
            } else {
                startActivity<OtherPersonalPageActivity>("user_id" to (wonderfulCommentBean.user_info?.id.toString()))
            }
        }, { wonderfulCommentBean ->
            //回复该条评论
            replyType = 1
            replyId = wonderfulCommentBean.comment_ugc_id.toString()
            inputEt.hint = "回复@${wonderfulCommentBean.user_info?.nick_name}"
            inputEt.requestFocus()
            (inputEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }, { bean ->
            wonderfulAdapter.remove(bean)
        })

        WdfRecyclerView.initLinearVertical(this, wonderfulAdapter)
        WdfRecyclerView.setHasFixedSize(true)
        // 禁用动画效果
        (WdfRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //验证是否获取到精选评论数据
        if (viewPointDetailBean.content?.wonderful_comment.isNullOrEmpty())
            ll_wonderful.visibility = View.GONE
        else {
            //适配器数据初始化
            ll_wonderful.visibility = View.VISIBLE
            wonderfulAdapter.clear()
            Log.e("TAGGg", viewPointDetailBean.content?.wonderful_comment?.toString())
            wonderfulAdapter.addData(viewPointDetailBean.content?.wonderful_comment?.toMutableList())
        }
    }

    /**
     * Handles both the first page and later pages; a null bean only clears the loading dialog and
     * the spinner.
     */
    override fun showDynamicComment(dynamicCommentBean: DynamicCommentBean?, isRefresh: Boolean) {
        DialogHelper.dismissLoadingDialog()
        refreshLayoutSR.isRefreshing = false
        if (dynamicCommentBean != null) {
            if (dynamicCommentBean.count == 0) {
                tv_no_comment.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            } else {
                tv_no_comment.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
            }
            tv_comment_num.text = "全部评论(${dynamicCommentBean.count})"
            // The page limit is ceil(count / pageSize), at least 1: 23 comments give ceil(2.3) = 3
            // pages, while 0 or 7 give 1.
            pageUtil.setLimit(if (ceil(dynamicCommentBean.count / pageSize.toDouble()) <= 1) 1 else ceil(dynamicCommentBean.count / pageSize.toDouble()).toInt())
            // With a single page there is nothing more to load, so the adapter is marked finished
            // and shows the no-more footer.
            if (pageUtil.limit == 1) {
                commentAdapter.setLoadEnd(true)
                commentAdapter.setFooterText(QalService.context?.getStringFromId(R.string.comment_no_more))
            }
            pageUtil.finish(true)
            // A refresh replaces the rows; a later page is appended to them.
            if (isRefresh) {
                commentAdapter.clear()
                commentAdapter.setData(dynamicCommentBean.comments)
                DialogHelper.dismissLoadingDialog()
            } else {
                commentAdapter.addData(dynamicCommentBean.comments)
            }
        }
    }

    /**
     * Ignores msg. It resets the reply target to the article, clears the draft both in the field
     * and in commentText, and requests the comment list again.
     */
    override fun showMessage(msg: String) {
        DialogHelper.dismissLoadingDialog()
        replyType = 0
        replyId = ugcId
        inputEt.hint = "有碰撞才有火花，期待你的评论"
        commentText = ""
        inputEt.setText("")
        pageUtil.execute(true)
    }

}
