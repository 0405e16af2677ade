/*
 * Shows videos as full-screen vertical pages, one item per screen, and controls playback of the
 * item at currentPosition. onCreate calls initViews, which reads the intent extras and runs a
 * PointsDataCallback that loads the items. setupListeners installs the paging layout manager
 * together with the refresh, paging, touch and scroll listeners. Every playback helper finds its
 * views through layoutManager.findViewByPosition, so it does nothing until the layout manager is
 * set and the item has been laid out. The lifecycle methods pause, resume or release the player,
 * and a single ProgressPoller is posted on handler while a video plays.
 */
package com.app.chuanghehui.ui.activity.points

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.ValidHolder
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.view.CallbackDialog
import com.app.chuanghehui.ui.view.DoubleLove
import com.app.chuanghehui.ui.view.VlogCommentsDialog
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.app.chuanghehui.ui.view.viewpager.ViewPagerLayoutManager
import com.superplayer.library.mediaplayer.IjkVideoView

import kotlinx.android.synthetic.main.activity_kp_detail.*

import org.greenrobot.eventbus.EventBus

import tv.danmaku.ijk.media.player.IMediaPlayer

class KpDetailActivity : BaseActivity() {

    /**
     * Null until setupListeners runs. Until then the view lookups through mRecyclerView's layout
     * manager find nothing.
     */
    var layoutManager: ViewPagerLayoutManager? = null
    /**
     * Index of the active page. playCurrentVideo, pausePlayback, findVideoView, updateAdView and
     * onDestroy all find their views through this index.
     */
    var currentPosition = 0
    /**
     * Assigned in initViews, right before its first execute call.
     */
    lateinit var page: RetryTask

    /**
     * Set to true in onDestroy and set back to false in every onResume.
     */
    var destroyed = false

    var typeId = 0
    /**
     * The -1 here does not last, because initViews reads "pkId" from the intent and uses 0 when
     * the extra is missing.
     */
    var pkId = -1
    var pageNum = 1
    var position = 0
    /**
     * showDataNetworkDialog reads index 0, so the list must not be empty when that method runs.
     */
    val dataList = mutableListOf<VLogVideoItemBean.Data>()

    /**
     * Created while the activity is constructed, so posted tasks run on that thread's looper. It
     * runs autoPlayTask and the delayed GoAdBackgroundTask.
     */
    val handler = Handler()

    // 自动播放
    var autoPlay = true
    var showComment = false
    private var itemDialog: VlogCommentsDialog? = null
    private var commonDialog: Dialog? = null

    /**
     * The first onResume skips playCurrentVideo. Later resumes restart the item that onPause
     * paused.
     */
    private var firstResume = true

    /**
     * A new lock is created in each onResume and released in onPause. hasWakeLock guards the case
     * where none has been assigned yet.
     */
    private lateinit var wakeLock: WakeLock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is kept on by the window flag, while the partial wake lock from onResume
        // keeps only the CPU awake.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_kp_detail)
        // These flags let the content draw behind the status bar. initViews then moves the back
        // button down by the status bar height so it stays visible.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.setSystemUiVisibility(option)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        ivBack.setOnClickListener { finish() }

        initViews()
    }

    private fun initViews() {
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        // The cast throws if ivBack is missing or its parent does not use
        // FrameLayout.LayoutParams.
        val layoutParam = ivBack?.layoutParams as FrameLayout.LayoutParams
        layoutParam.topMargin = statusBarHeight
        ivBack?.layoutParams = layoutParam
        typeId = intent.getIntExtra("typeId", 0)
        pkId = intent.getIntExtra("pkId", 0)
        position = intent.getIntExtra("position", 0)
        showComment = intent.getBooleanExtra("showComment", false)

        // Watches global layout changes on the decor view to track whether the soft keyboard is
        // visible.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
        page = PointsDataCallback(this)
        page.execute(true)
    }

    /**
     * Replaces mRecyclerView's layout manager with a vertical ViewPagerLayoutManager and attaches
     * the paging, touch and load-more listeners to it.
     */
    fun setupListeners() {
        refreshLayoutSR?.setOnRefreshListener(RefreshListener(this))
        layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        mRecyclerView?.layoutManager = layoutManager
        layoutManager?.setOnViewPagerListener(ViewPagerListener(this))
        mRecyclerView?.setOnTouchListener(TouchBlocker(this))
        mRecyclerView?.addOnScrollListener(LoadMoreScrollListener(this))
    }

    /**
     * 播放视频
     */
    fun playCurrentVideo() {
        // The lookup returns null when currentPosition is not laid out, and then nothing is
        // started.
        val holder = mRecyclerView?.layoutManager?.findViewByPosition(currentPosition)
        val thumb = holder?.findViewById<ImageView>(R.id.img_thumb)
        val videoView = holder?.findViewById<IjkVideoView>(R.id.videoView)
        val doubleLove = holder?.findViewById<DoubleLove>(R.id.doubleLove)

        // This starts only a paused video whose thumbnail and DoubleLove views exist. Fading the
        // thumbnail to alpha 0 reveals the video beneath it, and the speed is reset to 1.0 first.
        if (videoView != null && !videoView.isPlaying && doubleLove != null && thumb != null) {
            thumb.animate()?.alpha(0F)?.start()
            doubleLove.setIsPlay(true)
            videoView.setSpeed(1.0F)
            videoView.start()
        }
        // Runs even when nothing was started, so the poller is restarted on every call.
        startAutoPlayTask()
    }

    /**
     * 查找视频 View
     */
    fun findVideoView(): IjkVideoView? {
        // Returns null if the current page has not been laid out.
        return mRecyclerView?.layoutManager
            ?.findViewByPosition(currentPosition)
            ?.findViewById(R.id.videoView)
    }

    /**
     * 监听网络
     */
    fun showDataNetworkDialog() {
        // On mobile data, playback pauses and a confirmation dialog shows the first item's size,
        // for example "使用12M流量播放". A null sizeMB leaves a blank before "M". On any other network
        // the shared gate is unlocked right away.
        if (NetworkUtils.isMobileConnected(this)) {
            pausePlayback()
            val sizeMB = dataList[0].sizeMB
            DialogHelper.showTwoButtonDialog(
                this,
                "", "当前为数据网络\n使用${sizeMB ?: ""}M流量播放",
                "取消", "确定", PlayResultCallback(this)
            )
        } else {
            PlaybackGate.autoPlayUnlocked = true
        }
    }

    /**
     * Changes the ad strip on the current page, and only while ll_ad is visible. State 1 collapses
     * the strip. State 2 shows only the go button, then runs GoAdBackgroundTask on the same page
     * after 3000 ms. State 3 shows the full card and stops the poller. Any other value does
     * nothing.
     */
    fun updateAdView(state: Int) {
        val holder = mRecyclerView?.layoutManager
            ?.findViewByPosition(currentPosition)
            ?: return
        val adView = holder.findViewById<LinearLayout>(R.id.ll_ad)
        if (adView.visibility != View.VISIBLE) return
        when (state) {
            1 -> {
                holder.findViewById<RoundImageView>(R.id.riv_icon_ad).visibility = View.GONE
                holder.findViewById<TextView>(R.id.tv_go_ad).visibility = View.GONE
                holder.findViewById<ImageView>(R.id.iv_close_ad).visibility = View.GONE
                holder.findViewById<LinearLayout>(R.id.ll_ad)
                    .setBackgroundResource(R.drawable.ic_kp_detail_activity_3bf)
            }
            2 -> {
                holder.findViewById<RoundImageView>(R.id.riv_icon_ad).visibility = View.GONE
                holder.findViewById<ImageView>(R.id.iv_close_ad).visibility = View.GONE
                holder.findViewById<TextView>(R.id.tv_go_ad).visibility = View.VISIBLE
                holder.findViewById<LinearLayout>(R.id.ll_ad)
                    .setBackgroundResource(R.drawable.ic_kp_detail_activity_3bf)
                holder.findViewById<TextView>(R.id.tv_go_ad)
                    .setBackgroundResource(R.drawable.ic_kp_detail_activity_394)
                handler.postDelayed(GoAdBackgroundTask(holder), 3000)
            }
            3 -> {
                holder.findViewById<RoundImageView>(R.id.riv_icon_ad).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.iv_close_ad).visibility = View.VISIBLE
                holder.findViewById<TextView>(R.id.tv_go_ad).visibility = View.VISIBLE
                holder.findViewById<TextView>(R.id.tv_title_ad).setTextColor(Color.parseColor("#4a4a4a"))
                holder.findViewById<TextView>(R.id.tv_content_ad).setTextColor(Color.parseColor("#4a4a4a"))
                holder.findViewById<LinearLayout>(R.id.ll_ad)
                    .setBackgroundResource(R.drawable.ic_kp_detail_activity_3cb)
                stopAutoPlayTask()
            }
        }
    }

    /**
     * A single shared instance. Calling removeCallbacks before post keeps at most one copy queued
     * on handler.
     */
    private val autoPlayTask = ProgressPoller(this)

    private fun startAutoPlayTask() {
        handler.removeCallbacks(autoPlayTask)
        handler.post(autoPlayTask)
    }

    private fun stopAutoPlayTask() {
        handler.removeCallbacks(autoPlayTask)
    }

    private fun hasWakeLock(): Boolean {
        return this::wakeLock.isInitialized
    }

    /**
     * Dismisses commonDialog if it is showing and then clears the reference, so a later
     * showCallbackDialog starts from scratch.
     */
    fun dismissDialog() {
        if (commonDialog != null) {
            if (commonDialog!!.isShowing) {
                commonDialog!!.dismiss()
            }
            commonDialog = null
        }
    }

    /**
     * Opens the comments dialog for this item, with a CommentListCallback bound to the same item.
     */
    fun showItem(videoItemModel: VLogVideoItemBean.Data) {
        showItemDialog(videoItemModel, CommentListCallback(this, videoItemModel))
    }

    /**
     * Only calls refresh on the open comments dialog, if there is one. Nothing is dismissed.
     */
    fun dismissItemDialog() {
        itemDialog?.refresh()
    }

    /**
     * Suppose rows 3 to 4 are visible. Target 4 is already on screen, so it is child 4 - 3 = 1,
     * and scrolling by its top aligns it with the top. Target 2 or target 6 goes through
     * scrollToPosition.
     */
    fun scrollToPosition(
        layoutManager: ViewPagerLayoutManager,
        mRecyclerView: RecyclerView,
        position: Int
    ) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        when {
            position <= first ->
                mRecyclerView.scrollToPosition(position)
            position <= end -> {  //scroll的条目已经在屏幕上
                val child = mRecyclerView.getChildAt(position - first)
                mRecyclerView.scrollBy(0, child.top)
            }
            else -> {  //scroll的条目在当前屏幕的下方,尚未显示,需要先滚动RecyclerView到指定条目,让该条目显示在屏幕上
                mRecyclerView.scrollToPosition(position)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        // Resets the shared autoplay gate when this screen closes, then stops and releases the
        // player on the current page.
        PlaybackGate.autoPlayUnlocked = true
        stopVideoAt(currentPosition)
    }

    override fun onPause() {
        super.onPause()
        // The lock is released only if it is held, since releasing a lock that is not held throws.
        if (hasWakeLock()) if (wakeLock.isHeld) wakeLock.release()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        wakeLock =
            (getApplicationContext().getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "MyWakelockTag"
                )
        // Acquired with no timeout, so it stays held until onPause releases it.
        wakeLock.acquire()
        destroyed = false
        if (firstResume) {
            firstResume = false
        } else {
            playCurrentVideo()
        }
    }

    /**
     * Any earlier dialog is dismissed and dropped first, so at most one CallbackDialog is tracked
     * at a time.
     */
    fun showCallbackDialog(resultCallback: ResultCallback) {
        if (commonDialog != null) {
            if (commonDialog!!.isShowing) {
                commonDialog!!.dismiss()
            }
            commonDialog = null
        }
        commonDialog = CallbackDialog(this, resultCallback)
        commonDialog!!.setCanceledOnTouchOutside(true)
        commonDialog!!.show()
    }

    fun skipPublicCourse() {
        // Guests send an empty mobile number. Otherwise the number comes from the stored user
        // info.
        val mobile = if (UserController.isGuest()) "" else UserController.getUserInfo().user.mobile
        DialogHelper.showLoadingDialog(this)
        httpRequest(
            apiStoresSmall.getPublicCourseIsVip(mobile),
            success = { it: PublicCourseVipXCXBean? ->
                it?.let { it1 ->
                    DialogHelper.dismissLoadingDialog()
                    // With a non-null result, the loading dialog closes and the public course page
                    // opens with the returned fields.
                    WebViewActivity.navigator.openPublicCourse(
                        this, it1.cover, it1.title_name, it1.introduce, it1.url, it1.is_buy,
                        it1.price, it1.detail_url, false, false, it1.group_status,
                        it1.groups, false
                    )
                }
            },
            error = {
                DialogHelper.dismissLoadingDialog()
            }
        )
    }

    /**
     * Replaces any open comments dialog the same way showCallbackDialog replaces commonDialog.
     */
    fun showItemDialog(videoItemModel: VLogVideoItemBean.Data, resultCallback: ResultCallback) {
        if (itemDialog != null) {
            if (itemDialog!!.isShowing) {
                itemDialog!!.dismiss()
            }
            itemDialog = null
        }
        itemDialog = VlogCommentsDialog(this, videoItemModel, resultCallback)
        itemDialog!!.setCanceledOnTouchOutside(true)
        itemDialog!!.show()
    }

    /**
     * The reverse of playCurrentVideo. It pauses only a playing video and fades the thumbnail back
     * to alpha 1 to cover it. The poller is stopped in every case.
     */
    fun pausePlayback() {
        if (mRecyclerView == null) return

        val holder = mRecyclerView?.layoutManager?.findViewByPosition(currentPosition)
        val thumb = holder?.findViewById<ImageView>(R.id.img_thumb)
        val videoView = holder?.findViewById<IjkVideoView>(R.id.videoView)
        val doubleLove = holder?.findViewById<DoubleLove>(R.id.doubleLove)

        if (videoView != null && videoView.isPlaying && doubleLove != null && thumb != null) {
            thumb.animate()?.alpha(1F)?.start()
            doubleLove.setIsPlay(false)
            videoView.pause()
        }

        stopAutoPlayTask()
    }

    /**
     * Unlike pausePlayback, this stops and releases the player on any page index, whatever its
     * state. The thumbnail is restored even when no video view is found.
     */
    fun stopVideoAt(position: Int) {
        if (mRecyclerView == null) return
        val holder = mRecyclerView?.layoutManager?.findViewByPosition(position)
        val videoView = holder?.findViewById<IjkVideoView>(R.id.videoView)
        val thumb = holder?.findViewById<ImageView>(R.id.img_thumb)
        videoView?.stopPlayback()
        videoView?.release(true)
        thumb?.animate()?.alpha(1F)?.start()
        val doubleLove = holder?.findViewById<DoubleLove>(R.id.doubleLove)
        doubleLove?.setIsPlay(false)
        stopAutoPlayTask()
    }

    /**
     * Does not call start. It posts a ValidHolder event, marks DoubleLove as playing and installs
     * the listeners that react once the player reports in.
     */
    fun startVideoAt(position: Int) {
        if (mRecyclerView == null) return

        val holder = mRecyclerView?.layoutManager?.findViewByPosition(position)
        val videoView = holder?.findViewById<IjkVideoView>(R.id.videoView)
        val thumb = holder?.findViewById<ImageView>(R.id.img_thumb)
        val doubleLove = holder?.findViewById<DoubleLove>(R.id.doubleLove)
        // A one-element array handed to VideoInfoListener, which gives it a mutable slot for a
        // player.
        val iMediaPlayer = arrayOfNulls<IMediaPlayer>(1)

        EventBus.getDefault().post(ValidHolder())
        doubleLove?.setIsPlay(true)

        // Only the first page gets SeekOnPreparedListener. The other pages keep whatever prepared
        // listener their view already has.
        if (position == 0 && videoView != null) {
            videoView.setOnPreparedListener(SeekOnPreparedListener(this))
        }
        videoView?.setOnInfoListener(
            VideoInfoListener(
                this,
                videoView,
                iMediaPlayer,
                thumb
            )
        )

        // The poller starts at once, before the player reports that it is ready.
        startAutoPlayTask()
    }
}
