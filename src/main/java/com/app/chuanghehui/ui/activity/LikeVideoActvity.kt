/*
 * Plays the liked-video list held in LikeVideoListActvity.LikeVideoCache.likeVideos as a
 * full-screen vertical pager, starting at the page given by the "index" intent extra. onCreate
 * builds the layout, initView attaches a PlaybackGate adapter wired with callbacks for collecting,
 * sharing, ad taps and network checks, and initListener then hooks the ViewPagerLayoutManager page
 * events. Selecting a page stores currentIndex and calls startPlayback, while releasing a page
 * calls stopPlayback on the neighbouring position. Touches, onPause and onResume pause the current
 * row's IjkVideoView and repost the playRunnable ticker on the shared handler.
 * PlaybackGate.instance.setPaused is switched by the mobile-data prompt and by both exit paths.
 */
package com.app.chuanghehui.ui.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.ValidHolder
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.KpShareData
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.view.CallbackDialog
import com.app.chuanghehui.ui.view.DoubleLove
import com.app.chuanghehui.ui.view.VlogCommentsDialog
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.app.chuanghehui.ui.view.viewpager.OnViewPagerListener
import com.app.chuanghehui.ui.view.viewpager.ViewPagerLayoutManager
import com.superplayer.library.mediaplayer.IjkVideoView
import kotlinx.android.synthetic.main.activity_like_video_list.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import tv.danmaku.ijk.media.player.IMediaPlayer

class LikeVideoActvity : BaseActivity() {

    /**
     * Created in initView and dereferenced with !! in initListener, so initView has to run first.
     */
    private var layoutManager: ViewPagerLayoutManager? = null

    /**
     * Page treated as current: seeded from the intent, updated by onPageSelected, and read by the
     * pause, resume, ad-style and collect-refresh code to find the row view.
     */
    internal var currentIndex = 0 //当前

    private val TAG = "LikeVideoActvity"

    /**
     * Starts true so the first onResume after creation does not restart a row's player; playback
     * at startup goes through onInitComplete and onPageSelected instead.
     */
    private var skipNextResume = true

    /**
     * Assigned near the end of initView; calling refreshPage before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var page: RetryTask

    /**
     * At most one instance is kept; showCallbackDialog dismisses and replaces any earlier dialog.
     */
    private var callbackDialog: Dialog? = null

    private var dataDialog: VlogCommentsDialog? = null

    /**
     * Set on back or navigation exit so that page events fired while finishing do not start
     * playback; cleared again in onResume.
     */
    internal var exiting = false


    private fun initView() {

        // The layout is drawn under the status bar (see onCreate), so the toolbar is pushed down
        // by the status bar height.
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        val params = toolBar.layoutParams as FrameLayout.LayoutParams
        params.topMargin = statusBarHeight
        toolBar.layoutParams = params

        toolbarTitleTv?.text = "我收藏的"
        toolBar?.setNavigationOnClickListener {
            stopPlayback(currentIndex)
            PlaybackGate.instance.setPaused(true)
            exiting=true
            finish()
        }

        // 软键盘弹出的监听
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every global layout: keyHeight is the root height minus the bottom of the
            // visible frame, e.g. 2400 - 1600 = 800 while a keyboard is shown, and 0 when none is.
            AppUtils.keyBoardCancle = Rect()
            window.decorView.getWindowVisibleDisplayFrame(AppUtils.keyBoardCancle)
            AppUtils.mScreenHeight = window.decorView.rootView.height
            AppUtils.keyHeight = AppUtils.mScreenHeight - AppUtils.keyBoardCancle.bottom

        }


        // Starting page; defaults to 0 when the extra is missing.
        currentIndex = intent.getIntExtra("index", 0)
        mRecyclerView?.let {
            // The adapter receives the cached liked-video list itself, and each callback below
            // runs against this activity.
            mRecyclerView.adapter = PlaybackGate(
                this, windowManager.defaultDisplay, LikeVideoListActvity.LikeVideoCache.likeVideos,
                mItemChildClick = LikeVideoActvityInitViewClosure3(this),
                mCollectListener = { item ->
                    DialogHelper.showLoadingDialog(this)
                    httpRequest(
                        apiStores.getLikeVideo(
                            hashMapOf(
                                "video_id" to item.pkid.toString(),
                                "status" to if (item.if_like == 0) "1" else "0"
                            )
                        ), {
                            // Runs only after the request succeeds, and the status sent was
                            // computed before this toggle ("1" when not yet liked). Example:
                            // if_like 0 with like_num 5 becomes if_like 1 with like_num 6.
                            item.if_like = if (item.if_like == 0) 1 else 0
                            if (item.if_like == 0) {
                                item.like_num--
                            } else {
                                item.like_num++
                            }

                            DialogHelper.dismissLoadingDialog()

                            val mLayoutManager = mRecyclerView!!.layoutManager
                            // Refreshes the row at the current index, on the assumption that the
                            // collected item is the page being shown.
                            val mView = mLayoutManager!!.findViewByPosition(getCurrentIndexValue())
                            val tvLike = mView?.findViewById<TextView>(R.id.tvLike)
                            // Positive counts go through AppUtils.formatCount; a count of 0 or
                            // less shows the plain label instead.
                            tvLike!!.text = if (item.like_num > 0) {
                                AppUtils.formatCount(item.like_num).toString()
                            } else {
                                "收藏"
                            }

                            val img1 = resources.getDrawable(R.drawable.share_icon_collection_selected)
                            val img2 = resources.getDrawable(R.drawable.share_icon_collect)
                            // setCompoundDrawables draws nothing unless bounds are set, so both
                            // icons get bounds at their minimum size.
                            img1.setBounds(0, 0, img1.minimumWidth, img1.minimumHeight)
                            img2.setBounds(0, 0, img2.minimumWidth, img2.minimumHeight)
                            if (item.if_like == 0) {
                                mView!!.findViewById<DoubleLove>(R.id.doubleLove).setIsLike(false)
                                mView.findViewById<TextView>(R.id.tvLike)!!.setCompoundDrawables(null, img2, null, null)

                            } else {
                                mView!!.findViewById<DoubleLove>(R.id.doubleLove).setIsLike(true)
                                mView.findViewById<TextView>(R.id.tvLike)!!.setCompoundDrawables(null, img1, null, null)
                            }

                        }, LikeVideoActvityInitViewClosure4x2)
                }, mShareCallBack = { item ->
                    EventTracker2.reportKnowledgePointShare("课程海报", item)

                    //调起分享
                    val kpShareData = KpShareData(
                        item.title,
                        item.share_cover,
                        if (item.play_num > 0) "${item.play_num}次观看" else "",
                        "我是 ${UserController.getUserInfo().user.nickname}",
                        "邀请你一起学《${MyApp.shareTitle}》",
                        item.share_url,
                        itemData = item
                    )

                    DialogHelper.showShareDataDialog(this, kpShareData)

                }, mADCallBack = { ad: VLogVideoItemBean.Data.AD ->
                    when (ad.type) {
                        // Ad types: 1 opens the course list with target_value as id, 2 opens
                        // activity details, 3 opens target_value as a web URL, 4 routes inside the
                        // app by app_type; any other value does nothing.
                        1 -> {
                            //课程列表
                            startActivity<CourseListV3Activity>("id" to ad.target_value,
                                    "fromAudio" to false,
                                    "class_id" to 0)
                        }

                        2 -> {
                            //活动详情
                            startActivity<ActivityDetailsActivity>("activityId" to ad.target_value)
                        }

                        3 -> {
                            //跳转h5
                            WebViewActivity.navigator.openUrl(this, ad.target_value, "")
                        }
                        // app_type 1 passes app_target_value as the plan_id string, 2 goes through
                        // the network call in skipPublicCourse, and 3 opens the VIP centre on tab
                        // 1; other values are ignored.
                        4 -> {
                            //跳转app地址
                            when (ad.app_type) {
                                //App跳转地址: 课程报名详情页=1，公开课列表页=2，会员中心页=3  app_target_value 目标地址的唯一标识符(课程报名详情为报名计划ID)
                                1 ->
                                    //课程报名详情页
                                    startActivity<CourseSignUpDetailsActivity>("plan_id" to ad.app_target_value.toString())
                                2 ->
                                    //公开课列表页
                                    skipPublicCourse()
                                3 ->
                                    //会员中心页
                                    startActivity<VipCentreActivity>("tabIndex" to 1)
                            }
                        }

                    }


                }, mNetLister = {
                    checkMobileData()

                })
        }

        // Vertical paging manager; it must be attached before scrollToIndex can measure the
        // visible range.
        layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        mRecyclerView!!.layoutManager = layoutManager
        scrollToIndex(layoutManager!!, mRecyclerView!!, currentIndex)

        // The refresh is posted onto the RecyclerView's queue, and the spinner is cleared after
        // 5000 ms whatever the refresh does.
        refreshLayoutSR?.setOnRefreshListener {
            mRecyclerView.post {
                refreshPage()
                refreshLayoutSR?.postDelayed({
                    refreshLayoutSR?.isRefreshing = false
                }, 5000)
            }
        }

        // A finger down pauses the current row and lifting it reposts the ticker; returning false
        // leaves the event for the RecyclerView, so paging still works.
        mRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pauseCurrentVideo()

                }
                MotionEvent.ACTION_UP -> {
                    postPlayTask()

                }

            }

            return@setOnTouchListener false
        }

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })




        // Each retry of the page task re-runs the mobile-data check.
        page = object : RetryTask() {
            override fun onRetry(current: Int, limit: Int) {
                checkMobileData()
            }
        }

        // Initial gate: playback is unpaused at once unless the device is on mobile data, in which
        // case the user is asked first.
        checkMobileData()

    }

    internal fun refreshPage() {
        page.execute(true)
    }

    /**
     * Back is handled here: flag the exit, pause the gate and stop the current player before
     * finishing; super is skipped for this key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exiting = true
            PlaybackGate.instance.setPaused(true)
            stopPlayback(currentIndex)
            finish()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * On mobile data, pauses the current row and asks for confirmation, quoting sizeMB of the
     * first cached item, not the current one, and an empty string when it is null. OK unpauses the
     * gate; Cancel closes the activity.
     */
    internal fun checkMobileData() {
        if (NetworkUtils.isMobileConnected(this)) {
            pauseCurrentVideo()

            //切换到移动网络使用提示
            DialogHelper.showTwoButtonDialog(
                this,
                "",
                "当前为数据网络\n使用" + (LikeVideoListActvity.LikeVideoCache.likeVideos[0].sizeMB ?: "") + "M流量播放",
                "取消",
                "确定",
                object : DialogHelper.CancelOrOKCallBack {
                    override fun OnOKButton() {
                        PlaybackGate.instance.setPaused(false)

                    }

                    override fun OnCancelButton() {
                        finish()

                    }

                })
        } else {
            PlaybackGate.instance.setPaused(false)
        }

    }

    internal var state = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_like_video_list)

        // 内容延伸到状态栏下方
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Lets content extend under the status bar; initView makes up for it with the toolbar top
        // margin.
        window.decorView.systemUiVisibility = uiOptions

        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)

        // initView creates layoutManager, which initListener then uses.
        initView()

        initListener()

    }

    private fun initListener() {
        layoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Once the pager's first layout completes, the ticker runs directly instead of
                // being posted.
                playRunnable.run()
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // When isNext is true the page at position + 1 is stopped, otherwise the one at
                // position - 1. applyAdStyle(1) resets the current row's ad to the standard style;
                // its argument is a style code, not a position.
                if (isNext) {
                    stopPlayback(position + 1)

                    applyAdStyle(1)

                } else {
                    //向下翻页动画
                    stopPlayback(position - 1)

                    applyAdStyle(1)
                }

            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (exiting){
                    return
                }
                // Negative positions such as RecyclerView.NO_POSITION (-1) are ignored.
                if (position < 0) {
                    return
                }
                setCurrentIndexValue(position)
                // Mirrored into ValidHolder so other components can read the visible page.
                ValidHolder.currentPosition = position

                startPlayback(position) // 视频控制请在这个方法中操作

            }
        });
    }

    /**
     * Shared ticker instance; postPlayTask removes it before posting so that at most one copy
     * waits in the handler queue.
     */
    private val playRunnable = VideoProgressTicker(this)

    private fun postPlayTask() {
        handler.removeCallbacks(playRunnable)
        handler.post(playRunnable)
    }

    private fun cancelPlayTask() {
        handler.removeCallbacks(playRunnable)
    }

    /**
     * Only acts when the current row is laid out and its player is playing: shows the thumbnail
     * again by fading it to alpha 1, marks DoubleLove as not playing, and pauses.
     */
    private fun pauseCurrentVideo() {
        val mLayoutManager = mRecyclerView!!.layoutManager
        val mView = mLayoutManager!!.findViewByPosition(currentIndex)
        if (mView != null) {
            val img_thumb = mView.findViewById<ImageView>(R.id.img_thumb)
            val mIjkVideoView = mView.findViewById<IjkVideoView>(R.id.videoView)
            val mDoubleLove = mView.findViewById<DoubleLove>(R.id.doubleLove)
            if (mIjkVideoView!!.isPlaying) {
                mDoubleLove!!.setIsPlay(false)
                img_thumb?.animate()!!.alpha(1f).start()
                mIjkVideoView.pause()
            }
        }
    }

    /**
     * Returns null when the current row is not laid out.
     */
    internal fun getCurrentVideoView(): IjkVideoView? {
        val mLayoutManager = mRecyclerView!!.layoutManager
        val mView = mLayoutManager!!.findViewByPosition(currentIndex)
        return mView?.findViewById(R.id.videoView)
    }

    /**
     * Created on the main thread during construction, so every runnable, the ticker and the ad
     * auto-hide, runs on the UI thread.
     */
    internal val handler = Handler()
    override fun onPause() {
        super.onPause()

        // Paused here and resumed in onResume; cancelling the ticker stops it from running while
        // the activity is in the background.
        pauseCurrentVideo()

        cancelPlayTask()



    }

    override fun onResume() {
        super.onResume()
        exiting=false

        // The first resume after creation is skipped once; every later resume restarts the paused
        // player.
        if (skipNextResume) {
            skipNextResume = false

        } else {

            val mLayoutManager = mRecyclerView!!.layoutManager
            val mView = mLayoutManager!!.findViewByPosition(currentIndex)
            val img_thumb = mView?.findViewById<ImageView>(R.id.img_thumb)
            val mIjkVideoView = mView?.findViewById<IjkVideoView>(R.id.videoView)
            val mDoubleLove = mView?.findViewById<DoubleLove>(R.id.doubleLove)
            // The player restarts only when the player, DoubleLove and thumbnail are all found and
            // it is not already playing; speed is reset to 1 before start.
            if (mIjkVideoView != null) {
                if (!mIjkVideoView.isPlaying) {
                    if (mDoubleLove != null) {
                        if (img_thumb != null) {
                            img_thumb.animate()!!.alpha(0f).start()
                            mDoubleLove!!.setIsPlay(true)
                            mIjkVideoView.setSpeed(1f)

                            mIjkVideoView!!.start()
                        }
                    }
                }
            }
        }

        postPlayTask()
    }


    /**
     * Does not call start on the player itself. It marks DoubleLove as playing, posts a
     * ValidHolder event, installs an info listener and posts the ticker, and it does nothing when
     * the row is not laid out.
     */
    internal fun startPlayback(position: Int) {
        val mLayoutManager = mRecyclerView?.layoutManager
        val mView = mLayoutManager?.findViewByPosition(position)
        if (mView != null) {

            val mIjkVideoView = mView.findViewById<IjkVideoView>(R.id.videoView)
            val img_thumb = mView.findViewById<ImageView>(R.id.img_thumb)
            val ps = arrayOfNulls<IMediaPlayer>(1)
            val mDoubleLove = mView.findViewById<DoubleLove>(R.id.doubleLove)
            mDoubleLove?.setIsPlay(true)

            EventBus.getDefault().post(ValidHolder())

            if (mIjkVideoView != null) {
                mIjkVideoView.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
                    override fun onInfo(iMediaPlayer: IMediaPlayer?, i: Int, i1: Int): Boolean {
                        when (i) {
                            // The thumbnail fades out only when audio rendering starts; the
                            // video-rendering event is matched but does nothing.
                            IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> {
                                // 根据音频的渲染开始来停止动画
                                ps[0] = iMediaPlayer // 获取音频api
                                img_thumb.animate().alpha(0f).start()

                            }
                            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            }
                        }
                        return false
                    }
                })

            }

            postPlayTask()

        }
    }

    /**
     * Each lookup is null-safe, so for a row that is not laid out only the ticker cancel has an
     * effect; that cancel applies whichever row is playing.
     */
    internal fun stopPlayback(position: Int) {
        val mLayoutManager = mRecyclerView?.layoutManager
        val mView = mLayoutManager?.findViewByPosition(position)
        val mIjkVideoView = mView?.findViewById<IjkVideoView>(R.id.videoView)
        val img_thumb = mView?.findViewById<ImageView>(R.id.img_thumb)
        mIjkVideoView?.stopPlayback()
        if (img_thumb != null) {
            img_thumb.animate()!!.alpha(1f).start()
        }

        val mDoubleLove = mView?.findViewById<DoubleLove>(R.id.doubleLove)
        mDoubleLove?.setIsPlay(false)

        cancelPlayTask()
    }

    /**
     * Style codes: 1 standard, 2 auto-hiding button, 3 text style. Styling happens only when ll_ad
     * on the current row is visible; any other code changes nothing.
     */
    internal fun applyAdStyle(position: Int) {
        val mLayoutManager = mRecyclerView!!.layoutManager
        val mView = mLayoutManager!!.findViewByPosition(currentIndex)
        if (mView != null) {
            val ll_ad = mView.findViewById<LinearLayout>(R.id.ll_ad)
            if (ll_ad.visibility == View.VISIBLE) {

                when (position) {
                    1 -> {
                        // 标准样式

                        val riv_icon_ad = mView.findViewById<RoundImageView>(R.id.riv_icon_ad)
                        riv_icon_ad.visibility = View.GONE

                        val tv_go_ad = mView.findViewById<TextView>(R.id.tv_go_ad)
                        tv_go_ad.visibility = View.GONE

                        val iv_close_ad = mView.findViewById<ImageView>(R.id.iv_close_ad)
                        iv_close_ad.visibility = View.GONE

                        val ll_ad = mView.findViewById<LinearLayout>(R.id.ll_ad)
                        ll_ad.setBackgroundResource(R.drawable.shape_main_play_ad)

                    }

                    2 -> {
                        //自动隐藏样式
                        val riv_icon_ad = mView.findViewById<RoundImageView>(R.id.riv_icon_ad)
                        riv_icon_ad.visibility = View.GONE

                        val iv_close_ad = mView.findViewById<ImageView>(R.id.iv_close_ad)
                        iv_close_ad.visibility = View.GONE

                        val tv_go_ad = mView.findViewById<TextView>(R.id.tv_go_ad)
                        tv_go_ad.visibility = View.VISIBLE
                        val ll_ad = mView.findViewById<LinearLayout>(R.id.ll_ad)
                        ll_ad.setBackgroundResource(R.drawable.shape_main_play_ad)

                        val tv_go_ad_big = mView.findViewById<TextView>(R.id.tv_go_ad)
                        tv_go_ad_big.setBackgroundResource(R.drawable.shape_tv_main_play_ad_go1)

                        // Posted on the shared handler and not removed by cancelPlayTask, so the
                        // button hides 3000 ms later even after a page change.
                        handler.postDelayed(Runnable { // 隐藏
                            val tv_go_ad1 = mView.findViewById<TextView>(R.id.tv_go_ad)
                            tv_go_ad1!!.visibility = View.GONE

                        }, 3000L) // 3秒后隐藏
                    }
                    3 -> {
                        // 文字样式
                        val riv_icon_ad = mView.findViewById<RoundImageView>(R.id.riv_icon_ad)
                        riv_icon_ad.visibility = View.VISIBLE

                        val iv_close_ad = mView.findViewById<ImageView>(R.id.iv_close_ad)
                        iv_close_ad.visibility = View.VISIBLE

                        val tvGo = mView.findViewById<TextView>(R.id.tv_go_ad)

                        tvGo.visibility = View.VISIBLE

                        val tv_title_ad = mView.findViewById<TextView>(R.id.tv_title_ad)
                        tv_title_ad.setTextColor(Color.parseColor("#4a4a4a"))

                        val tv_content_ad = mView.findViewById<TextView>(R.id.tv_content_ad)
                        tv_content_ad.setTextColor(Color.parseColor("#4a4a4a"))

                        val ll_ad = mView.findViewById<LinearLayout>(R.id.ll_ad)
                        ll_ad.setBackgroundResource(R.drawable.shape_main_play_ad_bg)

                        // The text style also stops the pending ticker.
                        cancelPlayTask() //移除播放任务
                    }

                }
            }
        }
    }

    /**
     * Plain accessors for currentIndex; the collect callback reads it to find the row to refresh.
     */
    fun getCurrentIndexValue(): Int {
        return currentIndex
    }

    fun setCurrentIndexValue(currentPosition: Int) {
        currentIndex = currentPosition
    }


    /**
     * Any earlier dialog is dismissed and dropped before a new one is made, so only one is ever
     * held.
     */
    fun showCallbackDialog(resultCallback: ResultCallback) {
        if (callbackDialog != null) {
            if (callbackDialog!!.isShowing) {
                callbackDialog!!.dismiss()
            }
            callbackDialog = null
        }

        callbackDialog = CallbackDialog(this, resultCallback)

        callbackDialog!!.setCanceledOnTouchOutside(true)
        callbackDialog!!.show()

    }

    /**
     * Same replace-then-show pattern as showCallbackDialog, applied to the comments dialog for one
     * item.
     */
    fun showDataDialog(item: VLogVideoItemBean.Data, resultCallback: ResultCallback) {
        if (dataDialog != null) {
            if (dataDialog!!.isShowing) {
                dataDialog!!.dismiss()
            }
            dataDialog = null
        }

        dataDialog = VlogCommentsDialog(this, item,resultCallback)

        dataDialog!!.setCanceledOnTouchOutside(true)
        dataDialog!!.show()

    }

    fun dismissCallbackDialog() {
        if (callbackDialog != null) {
            if (callbackDialog!!.isShowing) {
                callbackDialog!!.dismiss()
            }
            callbackDialog = null
        }
    }

    /**
     * Despite its name, this refreshes the existing comments dialog and keeps the reference; it
     * does nothing when no dialog exists.
     */
    fun dismissDataDialog() {
        if(dataDialog!=null){
            dataDialog!!.refresh()
        }
    }


    /**
     * 跳转到指定位置
     *
     * @param layoutManager
     * @param recyclerView
     * @param position
     */
    fun scrollToIndex(layoutManager: ViewPagerLayoutManager, recyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()

        // 最后一个可见位置
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()

        // Example: with first 2 and last 4, position 3 is already on screen, so the list scrolls
        // by the top of child 3 - 2 = 1 to align it. Positions at or before first, or after last,
        // use scrollToPosition.
        when {
            position <= firstItemPosition -> // 跳转位置在firstItem 之前，直接scrollToPosition
                recyclerView.scrollToPosition(position)
            position <= lastItemPosition -> { // 跳转 位置在firstItem 之后，且已经显示在屏幕内。
                val top = recyclerView.getChildAt(position - firstItemPosition).top

                recyclerView.scrollBy(0, top)
            }
            else -> // 如果要跳转的位置在lastItem 之后，则调用 scrollToPosition 将要跳转的位置滚动到可见位置
                recyclerView.scrollToPosition(position)
        }
    }

    fun skipPublicCourse() {
        // Guests send an empty mobile number.
        val mobile = if (UserController.isGuest()) {
            ""
        }else {
            UserController.getUserInfo().user.mobile
        }

        DialogHelper.showLoadingDialog(this)
        // The loading dialog is dismissed only in the success callback, which opens the
        // public-course page from the response fields.
        httpRequest(apiStoresSmall.getPublicCourseIsVip(mobile), { dd: PublicCourseVipXCXBean? ->
            DialogHelper.dismissLoadingDialog()
            WebViewActivity.navigator.openPublicCourse(this, dd!!.cover, dd.title_name, dd.introduce, dd.url, dd.is_buy,
                    dd.price, dd.detail_url, false, false, dd.group_status, dd.groups, false)

        }, LikeVideoActvitySkipPublicCourseClosure2)
    }
}
