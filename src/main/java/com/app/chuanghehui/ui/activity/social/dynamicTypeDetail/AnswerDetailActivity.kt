/*
 * Shows one user post with its author bar, follow and chat buttons, like and share controls,
 * featured comments and a paged comment list, and lets the user comment on it or reply to a
 * comment. onCreate reads the ids, creates the view model and presenter, asks the presenter for
 * the detail and builds the list, which starts the first comment page. The presenter answers
 * through the DetailView callbacks: showViewPointDetail binds the header, showDynamicComment fills
 * the list and showMessage runs after a post. replyTargetId is the shared state that decides where
 * submitComment posts. A reply click sets it, and both a finished post and a tap outside the input
 * set it back to ugcId.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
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
import com.app.chuanghehui.commom.utils.ChatLogic
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PlatformListener
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.commom.utils.StatusBarUtil
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.commom.utils.initLinearVertical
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
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_answer_detail.*
import org.jetbrains.anko.startActivity

/**
 * Activity that acts as the presenter's DetailView. The presenter calls back into
 * showViewPointDetail, showDynamicComment and showMessage, and this class also sends its own like
 * requests through httpRequest.
 */
class AnswerDetailActivity : BaseActivity(), DetailView {
    var ugcId = ""
        private set
    /**
     * Target of the next posted comment. It equals ugcId for a top-level comment, and a reply
     * click sets it to that comment's comment_ugc_id.
     */
    var replyTargetId = ""
    var userId = ""
        private set
    var objectType = ""
        private set
    /**
     * Trimmed input text kept when the input loses focus on a tap outside; showMessage clears it
     * after a post.
     */
    private var commentContent  = ""
    /**
     * Paging driver for the comment list; its onRetry loads the requested page and
     * showDynamicComment sets its page limit.
     */
    internal lateinit var pageUtil: RetryTask
    /**
     *   回复的 Id 用户id 或者评论id
     */
    var replyIndex = 0
    var isReplying = false
    /**
     * Page size used only to turn the total comment count into a page limit in showDynamicComment.
     */
    private var pageSize = 10
    private lateinit var wonderfulAdapter: WonderfulCommentAdapter
    private lateinit var commentAdapter: CommentAdapter
    var viewModel: UploadProgressViewModel? = null
        private set
    var presenter: UgcDetailPresenter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_detail)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        StatusBarUtil.setPaddingSmart(this, toolbar)
        StatusBarUtil.setPaddingSmart(this, ll_fold)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        StatusBarUtil.setImmersive(this)
        // The `!!` calls throw if the launching intent lacks "user_id", "ugc_id" or "object_type",
        // so every caller must supply all three.
        userId = intent.getStringExtra("user_id")!!
        ugcId = intent.getStringExtra("ugc_id")!!
        objectType = intent.getStringExtra("object_type")!!
        replyTargetId = ugcId
        viewModel = ViewModelProvider(this).get(UploadProgressViewModel::class.java)
        // The presenter must exist before initView, because initcommentList runs pageUtil.execute
        // at once and onRetry calls presenter.loadDynamicComments; with a null presenter the safe
        // call would silently skip the first page.
        presenter= UgcDetailPresenter(this,this)
        presenter!!.loadUgcDetail(userId, ugcId, objectType)
        initView()
    }

    private fun initView(){
        initcommentList()
        initListeners()
        // Pull-to-refresh reruns pageUtil with true, the same call that loads the first page;
        // showDynamicComment stops the spinner when data arrives.
        refreshLayoutSR.setOnRefreshListener {
            pageUtil.execute(true)
        }
    }


    private fun initInputListeners(){
        // The keyboard action only hides the keyboard and returns true to consume the action;
        // posting happens only through tv_submit.
        inputEt.setOnEditorActionListener { v, _, _ ->
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            true
        }

        // The submit button is visible only while the soft keyboard is open.
        KeyboardHelper.setKeyboardListener(this, { isOpen, keyboardHeight ->
            if(isOpen){
                tv_submit?.visibility = View.VISIBLE

            }else{
                tv_submit?.visibility = View.GONE
            }
        })
        // Guests are sent to login when they tap the input.
        inputEt.setOnClickListener {
            if(UserController.isGuest())UserController.gotoLogin(it.context)
        }
        tv_submit?.setOnClickListener {
            submitComment()
        }
    }

    private fun initToolbarListeners(){
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        iv_back.setOnClickListener {
            finish()
        }
    }

    private fun initListeners() {
        initInputListeners()
        observeViewModel()
        initToolbarListeners()
    }

    private fun initcommentList() {
        // Three callbacks handle an author tap, a reply tap and an item removal.
        commentAdapter = CommentAdapter(objectType,this,{ data ->
            EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = data.user_info?.id.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to data.user_info?.id.toString()))

            // 跳转
            val id = UserController.getInstance().user.id
            // The author id is compared as a string with the logged-in user's id, to choose
            // between the user's own page and another person's page.
            if(data.user_info.id.toString() == id){
                startActivity<PersonalPageActivity>("user_id" to id)

            }else{
                startActivity<OtherPersonalPageActivity>("user_id" to data.user_info?.id.toString())
            }
        },{ data ->
            replyIndex = 1
            // 点击回复id是 评论的id
            replyTargetId = data.comment_ugc_id.toString()
            inputEt.hint = "回复@${data.user_info.nick_name}"
            inputEt.requestFocus()
            inputEt.context.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        },{ data ->

            commentAdapter.removeItem(data)
            // After a local removal the header count comes from the adapter's remaining items, not
            // from the server count.
            tv_comment_num.text = "全部评论(${commentAdapter.getData()?.size})"


        })
        mRecyclerView.let {
            mRecyclerView.initLinearVertical(this, commentAdapter)
            mRecyclerView.setHasFixedSize(false)
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // RetryTask calls onRetry with the page to load; showDynamicComment later reports back
            // through setLimit and finish.
            pageUtil = object : RetryTask(){
                override fun onRetry(current: Int, limit: Int) {
                    presenter?.loadDynamicComments(userId, ugcId, current, objectType)
                }
            }
            // Any touch down on the list hides the keyboard. Returning false lets the list still
            // scroll and handle clicks.
            mRecyclerView.setOnTouchListener { _, event ->
                when(event.action){
                    MotionEvent.ACTION_DOWN -> (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(mRecyclerView.windowToken, 0)

                }

                false
            }
            mRecyclerView.initPageLoad(commentAdapter, pageUtil, refreshLayoutSR, AnswerDetailActivityInitcommentListClosure6, AnswerDetailActivityInitcommentListClosure7, false)
            // Starts the first comment load as a refresh, so the reply replaces the adapter
            // contents.
            pageUtil.execute(true)
        }
    }

    internal fun submitComment(){
        // Posts the trimmed input to the current target; on success the presenter calls
        // showMessage, which resets the reply state and reloads the list.
        presenter?.postDynamicComment2(replyTargetId,inputEt.text.toString().trim())
    }

    private fun observeViewModel(){
        // At scroll offset 0 the back button shows the close icon on its first background; once
        // scrolled it shows the back icon on the dark background.
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            iv_back.setBackgroundResource(if(scrollY == 0) R.drawable.icons_back else R.drawable.solid_black_50_bg)
            iv_back.setImageResource(if(scrollY == 0) R.drawable.ic_close_white else R.drawable.icons_back)
        })

        // Fades the title bar in by the shared progress value. alpha = 2 × offset / 250, so full
        // opacity is reached at offset 125. For example, offset 62.5 gives 0.5, and the bar alpha
        // becomes (255 × 0.5).toInt() = 127.
        viewModel?.let { viewModel ->
            viewModel.progress.let {
                //监听数据的回调
                it.observe(this, Observer<Float>  { offset ->
                    val millisecond = 250f
                    val alpha = 2.0f * offset / millisecond
                    if(alpha < 1 && alpha > 0) {
                        // 有一段过度变更
                        title_bar.background  = toolbar.background.mutate()
                        title_bar.background.alpha = (255f * alpha).toInt()
                        iv_back.setImageResource(R.drawable.icons_back)
                        iv_back.setBackgroundResource(R.drawable.solid_black_50_bg)
                        toolbar.background.alpha = (255f * alpha).toInt()
                        iv_back.setColorFilter(ContextCompat.getColor(this,com.tencent.qcloud.ui.R.color.text_gray_h_4a),
                            PorterDuff.Mode.DST_ATOP);
                    } else if(alpha >= 1) {
                        // 此时应该应该的更换了白色还有返回图标以及白色的
                        title_bar.background  = toolbar.background.mutate()
                        // From offset 125 on, the bar is fully opaque and the back button uses the
                        // gray tint on white.
                        title_bar.background.alpha = 255
                        iv_back.setImageResource(R.drawable.icons_back)
                        iv_back.setBackgroundResource(R.color.white)
                        toolbar.background.alpha = 255
                        iv_back.setColorFilter(ContextCompat.getColor(this,com.tencent.qcloud.ui.R.color.text_gray_h_4a),
                            PorterDuff.Mode.DST_ATOP);
                    } else {
                        // 顶部
                        title_bar.background  = toolbar.background.mutate()
                        // Offset 0 or below clears the bar and shows the white close icon on a
                        // transparent background.
                        title_bar.background.alpha = 0
                        iv_back.setImageResource(R.drawable.ic_close_white)
                        iv_back.setBackgroundResource(R.color.transparent)
                        toolbar.background.alpha = 0
                        iv_back.setColorFilter(ContextCompat.getColor(this,com.tencent.qcloud.ui.R.color.white),
                            PorterDuff.Mode.DST_ATOP);
                    }
                })
            }


        }
    }

    /***
     *   触摸空白处隐藏键盘 以及输入框获取焦点的清空
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Gets the submit button's bounds in window coordinates. The comparison is strict, so a
        // touch exactly on an edge counts as outside.
        val location = intArrayOf(0, 0)
        tv_submit.getLocationInWindow(location)

        val submitLeft = location[0]
        val submitTop = location[1]
        val submitBottom = submitTop + tv_submit.height
        val submitRight = submitLeft + tv_submit.width

        val xX = event.x.toInt()
        val yY =  event.y.toInt()
        // 点击在提交按钮范围内时直接分发
        if(xX > submitLeft && xX < submitRight && yY > submitTop && yY < submitBottom) {
            // A touch inside the submit button goes through normal dispatch, and the
            // keyboard-hiding logic is skipped so the tap reaches the button.
            return if(!window.superDispatchTouchEvent(event)) {
                onTouchEvent(event)
            }else
                true
        }

        // Every other touch runs the focus and keyboard check. The result of that call is not
        // used, and this method returns false.
        handleTouchAndHideKeyboard(event)
        return false
    }

    /***
     * 获取到ViewPointDetailBean
     */
    override fun showViewPointDetail(data: ViewPointDetailBean) {
        refreshLayoutSR.isRefreshing = false
        tv_nickname.text  = data.user_info?.nick_name
        // Follow and chat buttons appear only for another user who is not a friend. If that user
        // is not a fan, the follow button shows; otherwise the chat button shows. For a friend or
        // for the user's own post, both are hidden.
        if(data.user_info?.is_friend == 0 && UserController.getInstance().user.id != data.user_info?.id) {
            if(data.user_info?.is_fans == 0) {
                tv_fellowed.visibility = View.VISIBLE
                tv_friend.visibility = View.GONE
            }else {
                tv_fellowed.visibility = View.GONE
                tv_friend.visibility = View.VISIBLE
            }
        }else {
            tv_fellowed.visibility = View.GONE
            tv_friend.visibility = View.GONE
        }
        tv_fellowed.setOnClickListener {
            // Follows with type "1"; the follow status refreshes only when the presenter sends the
            // detail again.
            presenter?.updateFollower2(userId, ugcId, "1")
        }

        tv_friend.setOnClickListener {
            ChatLogic.chatEvent(this, data.user_info?.id.toString())
        }
        // objectType.toInt() throws if the extra is not numeric. The component's callback reloads
        // the whole detail.
        vPComp.bindData(this, data, objectType.toInt()) { _ ->
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        }
        // privacy 4 hides sharing even when the status would allow it. Otherwise sharing shows
        // only for status 6 or 7.
        if(data.content?.privacy == 4){
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        } else if(data.content?.status == 6 || data.content?.status == 7) {
            iv_share.visibility = View.VISIBLE
            iv_share1.visibility = View.VISIBLE
        }else {
            iv_share.visibility = View.GONE
            iv_share1.visibility = View.GONE
        }
        iv_share.setOnClickListener {
            trackAndShareViewPoint(data)
        }
        iv_share1.setOnClickListener {
            trackAndShareViewPoint(data)
        }

        // A count of 0 shows the plain label instead of the number.
        if(data.content?.like_num == 0){
            tv_likes.text = "点赞"
        }else {
            tv_likes.text = data.content?.like_num?.toString() ?: "null"
        }
        if(data.content?.had_like == 0) {
            iv_likes.setImageResource(R.drawable.ic_like_off)
        }else {
            iv_likes.setImageResource(R.drawable.ic_like_on)
        }

        // The click reads had_like from the data bound at this point. Each successful like or
        // unlike reloads the detail, which binds this listener again with the new state.
        iv_likes.setOnClickListener {
            presenter?.apply {
                if(data.content?.had_like == 0) {
                    likeOperation(objectType, ugcId, "提交点赞成功")
                }else {
                    cancelLikeOperation(objectType, ugcId, "取消点赞成功")
                }
            }
        }

        // The featured-comment list is rebuilt each time the detail is bound.
        iniwdfRecyclerView(data)

    }

    override fun showDynamicComment(
        bean: DynamicCommentBean?,
        isRefresh: Boolean
    ) {
        // A null bean only dismisses the dialog and stops refreshing, and the list stays as it
        // was.
        DialogHelper.dismissLoadingDialog()
        refreshLayoutSR.isRefreshing = false
        bean?.let {
            if(it.count == 0) {
                tv_no_comment.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            }else{
                tv_no_comment.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
            }
            tv_comment_num.text = "全部评论(${it.count})"
            // Page limit is ceil(count / pageSize), with a minimum of 1. For example, 23 comments
            // give ceil(2.3) = 3 pages, and 0 comments give 0, which is raised to 1.
            pageUtil.setLimit(if(Math.ceil(it.count.toDouble()/pageSize) <= 1) 1 else Math.ceil(it.count.toDouble()/pageSize).toInt())
            // With a single page there is nothing more to load, so the adapter shows the end
            // footer at once.
            if(pageUtil.limit==1){
                commentAdapter.setLoadEnd(true)
                commentAdapter.setFooterText(QalService.context?.let { context -> context.getStringFromId(R.string.comment_no_more) })
            }
            pageUtil.finish(true)
            // A refresh replaces the adapter contents, and later pages are appended to them.
            if(isRefresh){
                commentAdapter.clear()
                commentAdapter.setData(it.comments)
                DialogHelper.dismissLoadingDialog()
            }else {
                commentAdapter.addData(it.comments)
            }
        }

    }

    /**
     *   回复成功
     */
    override fun showMessage(msg: String) {
        // The loading dialog opened here is closed in showDynamicComment once the reloaded list
        // arrives.
        DialogHelper.showLoadingDialog(this)
        // 每次回复之后 重新获取列表
        replyIndex = 0
        // After a post, the next comment targets the post itself again and the default hint comes
        // back.
        replyTargetId = ugcId
        inputEt.hint = "有碰撞才有火花，期待你的评论"
        commentContent = ""
        inputEt.setText("")
        // Reloads from the first page so the new comment and the new count appear.
        pageUtil.execute(true)
    }

    override fun showQuestionAnswers(
        questionListAnswerBean: QuestionListAnswerBean,
        isRefresh: Boolean
    ) {

    }



    /**
     * 处理当前点击事件的方法。
     *
     * @param event 点击事件对象。
     * @return 如果消费了事件，返回 true，表示事件已处理；如果未消费事件，返回 false，表示事件未处理。
     */
    private fun handleTouchAndHideKeyboard(event:MotionEvent): Boolean {
        // 隐藏键盘
        // 如果触摸事件的动作为 ACTION_DOWN，表示手指按下。
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 获取当前获得焦点的 View。
            val v = currentFocus
            // 如果当前获得焦点的 View 不在触摸范围内，执行以下操作。
            if (clearEditFocusIfOutside(v, event)) {
                // 隐藏输入法键盘。
                var  imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // v is non-null here, because clearEditFocusIfOutside returns true only for a
                // non-null EditText.
                imm.hideSoftInputFromWindow(
                    v!!.windowToken, 0
                )
                // Leaving the input cancels any pending reply, but the typed text is kept in
                // trimmed form.
                replyIndex = 0
                replyTargetId = ugcId
                inputEt.hint =  "有碰撞才有火花，期待你的评论"
                commentContent =  inputEt.text.toString().trim()
                inputEt.setText(commentContent)
                inputEt.clearFocus()
            }
            // 返回父类的默认实现。
            return super.dispatchTouchEvent(event)
        }
        // 如果不是 ACTION_DOWN 事件，也直接处理当前事件，返回父类的默认实现。
        return if (!window.superDispatchTouchEvent(event)) {
            // Events other than ACTION_DOWN go to the window first and fall back to onTouchEvent.
            onTouchEvent(event)
        } else true
    }


    private fun iniwdfRecyclerView(data: ViewPointDetailBean){

        // Same author-tap and reply behavior as the main comment list, but a removal here does not
        // change the comment count.
        wonderfulAdapter = WonderfulCommentAdapter(objectType,this,

            {wonderfulComment ->
                EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = wonderfulComment.user_info?.id.toString())
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf("event_source" to "评论", "event_id" to wonderfulComment.user_info?.id.toString()))
                val id = UserController.getInstance().user.id
                if(wonderfulComment.user_info?.id.toString() == id) {
                    startActivity<PersonalPageActivity>("user_id" to id)
                }else {
                    startActivity<OtherPersonalPageActivity>("user_id" to wonderfulComment.user_info?.id.toString())

                }
            },  { wonderfulComment ->
                replyIndex = 1
                replyTargetId = wonderfulComment.comment_ugc_id.toString()
                inputEt.hint = "回复@${wonderfulComment.user_info?.nick_name}"
                inputEt.requestFocus()
                inputEt.context?.let {
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }

            }, { item ->
                wonderfulAdapter.removeItem(item)
            })
        WdfRecyclerView.initLinearVertical(this, wonderfulAdapter)
        WdfRecyclerView.setHasFixedSize(false)
        (WdfRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The featured section is hidden when the list is null or empty; otherwise the adapter is
        // cleared and refilled.
        if(data.content?.wonderful_comment.isNullOrEmpty()) {
            ll_wonderful.visibility = View.GONE
        }else{
            ll_wonderful.visibility = View.VISIBLE
            wonderfulAdapter.clear()
            wonderfulAdapter.addData(data.content?.wonderful_comment?.toMutableList())
        }
    }

    /**
     * Sharing works only when the detail carries user_info; with no user_info the click does
     * nothing.
     */
    internal fun trackAndShareViewPoint(bean: ViewPointDetailBean) {
        // 在这里处理分享的方法
        if(bean.user_info != null) {
            EventTracker.trackEventDetailed("click", "ugcShareClick", "分享的点击", "UGC详情页", "观点", ugcId.toString(), userId.toString())
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcShareClick", mapOf("event_source" to "UGC详情页", "event_type" to "观点",
                    "event_ext" to ugcId.toString(), "event_id" to userId.toString()))
            DialogHelper.showShareDialog(this, ShareNewsBean(
                username = bean.user_info?.nick_name,
                avatar = bean.user_info?.avatar,
                tags = bean.content?.tags,
                content = bean.content?.content,
                Content ="",
                LessonImage = bean.content?.class_detail?.class_info?.cover,
                lessontitle = bean.content?.class_detail?.class_info?.course_name,
                author = bean.content?.class_detail?.class_info?.teacher_name,
                desc = bean.content?.class_detail?.class_info?.teacher_title,
                share_url = bean.share_info?.share_url,
                num = (bean.content?.comments_num)?.let { Integer.parseInt(it)},
                shareImage = ""
            ), shareCallback =  object : PlatformListener {
                // Each share outcome only shows a centered toast.
                override fun onComplete(platform: String?, action: String?) {
                    toastCenter("分享成功")
                }

                override fun onError(platform: String?, action: String?, t: Throwable?) {
                    toastCenter("分享失败")
                }

                override fun onCancel(platform: String?, action: String?) {
                    toastCenter("取消分享")
                }
            })


        }
    }

    // 点赞：type "1" 点赞，"0" 取消，成功后重新拉取详情刷新点赞状态
    private fun likeOperation(objectType: String, ugcId: String, msg: String) = updateLike(objectType, ugcId, "1", msg)

    /**
     * Same as likeOperation, but with type "0".
     */
    private fun cancelLikeOperation(objectType: String, ugcId: String, msg: String) = updateLike(objectType, ugcId, "0", msg)

    /**
     * Sends the like change through httpRequest. The lambda runs on success, shows msg, and
     * reloads the detail so the like count and icon update.
     */
    private fun updateLike(objectType: String, ugcId: String, type: String, msg: String) {
        httpRequest(apiStores.updateLike(ugcId, type), {
            toastCenter(msg)
            presenter?.loadUgcDetail(userId, ugcId, objectType)
        })
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls strictly outside
     * its window bounds.
     */
    fun clearEditFocusIfOutside(view: View?, event: MotionEvent): Boolean {
        var isConsume = false
        if(view != null && view is EditText) {
            //  不在布局区域则表示丢失焦点了，重置不可编辑，并清空焦点
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]

            val bottom = top + view.height
            val right = left + view.width
            if (!(event.x > left && event.x < right && event.y > top && event.y < bottom)) {
                // Setting focusable-in-touch-mode to true also makes the view focusable again, so
                // the input can still be tapped and edited after this reset.
                view.isFocusable = false
                // 帖子设置不可编辑还是可以焦点， 如果不重新设置可编辑 又会重新冲新键盘布局
                view.isFocusableInTouchMode = true
                isConsume = true
            }
        }

        return isConsume
    }


}
