/*
 * Shows a two-tab (video and audio) download picker for a course's lessons, where tapping a row or
 * the batch button hands lessons to DownLoadManager after storage-permission and network checks.
 * The two lists passed in are the dialog's model. onCreate fills them from the manager's stored
 * records, and later the manager's observer callbacks and a broadcast receiver copy new size,
 * progress and state into those same objects. refreshItem redraws only the on-screen row of a
 * changed lesson, while updateTabLabels recomputes the batch button text and the pending-count
 * badge from the current tab's list. mediaType is set by tab selection and decides which list each
 * batch action, receiver refresh and tracking event uses.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import kotlinx.android.synthetic.main.dialog_download.*

import org.jetbrains.anko.startActivity

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.DownloadAdapter
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.StorageUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.social.utils.FileUtil
import com.app.chuanghehui.ui.activity.my.MyDownloadActivity
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity as CustomTabEntity
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

/**
 * Hosts both adapters, the storage bar and the batch button; callback receives 0 when the close
 * icon, the outer area or the back key is used.
 */
class DownloadDialog(private val mContext: Context, themeResId: Int, private var videoList: ArrayList<DownLoadInfo>, private var audioList: ArrayList<DownLoadInfo>, private val callback: ResultCallback): Dialog(mContext, themeResId), View.OnClickListener, DownLoadListener {

    /**
     * Set in onCreate. The `!!` uses in the receiver, syncDownloadStates and updateTabLabels
     * depend on onCreate having run first.
     */
    private var manager : DownLoadManager? = null

    private var videoAdapter : DownloadAdapter?= null
    private var audioAdapter : DownloadAdapter?= null

    /**
     * 0 selects the video list and 1 the audio list; onTabSelect maps any other tab position to 0.
     */
    private var mediaType = 0

    /**
     * Static accessors that let code outside the class reach the private lists, mediaType,
     * updateTabLabels and runBatchAction by passing the dialog explicitly.
     */
    companion object {
        fun refreshButtons(dialog: DownloadDialog, list: ArrayList<DownLoadInfo>) = dialog.updateTabLabels(list)
        fun getVideoList(dialog: DownloadDialog) = dialog.videoList
        fun dispatchBatchAction(dialog: DownloadDialog, action: Int, list: ArrayList<DownLoadInfo>) = dialog.runBatchAction(action, list)
        fun getAudioList(dialog: DownloadDialog) = dialog.audioList
        fun setMediaType(dialog: DownloadDialog, type: Int) {
            dialog.mediaType = type
        }
    }
    /**
     * Filled once in onCreate and handed to pagerTab; entry order fixes which tab position means
     * video and which means audio.
     */
    private val tabItems = ArrayList<CustomTabEntity>()
    /**
     * Taken from the first video item, or from the first audio item if there are no videos. It
     * stays empty when both lists are empty, and it is parsed with toInt() for tracking events.
     */
    private var courseId = ""

    /**
     * Registered in onStart for the backFromDownloading action. It refreshes only the list of the
     * selected tab, looking each item up with a fixed "video" or "audio" type, then rebinds that
     * whole adapter and the badge.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (mediaType == 0) {
                videoList.forEach { itt ->
                    val info = manager?.findDownload(itt.lesson_id, "video", itt.class_id.toString())
                    // Items with no stored record keep their current state.
                    if (null != info) {
                        itt.downLoad_state = info.downLoad_state
                    }
                }
                videoAdapter?.notifyDataSetChanged()
            } else {
                audioList.forEach { itt ->
                    val info = manager?.findDownload(itt.lesson_id, "audio", itt.class_id.toString())
                    if (null != info) {
                        itt.downLoad_state = info.downLoad_state
                    }
                }
                audioAdapter?.notifyDataSetChanged()
            }

            // The badge shows the manager's downloadCount. It is made invisible, still taking its
            // space, when that count is 0.
            val unreadCount = manager!!.downloadCount
            if (unreadCount == 0) {
                tv_red_download_dialog.visibility = View.INVISIBLE
            } else {
                tv_red_download_dialog.visibility = View.VISIBLE
                tv_red_download_dialog.text = unreadCount.toString()
            }
        }
    }

    /**
     * Pairs with the registration in onStart, so the receiver is released when the dialog is
     * dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        mContext.unregisterReceiver(downloadReceiver)
    }

    /**
     * Observer registration follows window attachment; the safe call skips it if onCreate has not
     * created the manager.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        manager?.registerObserver(this)
    }

    override fun onClick(v: View) {
        // Ignores the tap entirely when AppUtils.isClickAllowed returns false, before any branch
        // runs.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        when(v.id) {
            // The close icon and the outer rl_all area run the same path: report 0 to the caller
            // and ask DialogHelper to dismiss.
            R.id.iv_cancel_download_dialog -> {
                callback.onCallback(0)
                DialogHelper.dismissTimeDialog()
            }
            R.id.ll_right -> {
                mContext.startActivity<MyDownloadActivity>()
            }
            R.id.rl_all -> {
                callback.onCallback(0)
                DialogHelper.dismissTimeDialog()
            }
            // No action here, but the listener makes the content clickable, so taps inside it are
            // consumed there and do not reach rl_all's cancel path.
            R.id.ll_content_download -> {
            }
            // The batch button acts on the current tab's list according to computeBatchState. 2
            // starts every startable item after a network check, 1 runs action 1 on items in
            // states 0 to 2 without a network check, and 0 does nothing.
            R.id.ll_left -> {
                if (mediaType == 0) {
                    //VIDEO
                    when (computeBatchState(videoList)) {
                        2 -> {
                            // Starts at once on Wi-Fi or when mobile downloading is already
                            // allowed. On mobile data only, it asks first and starts when the
                            // confirm callback fires; with neither connection it shows a
                            // no-connection toast.
                            if (NetworkUtils.isWifiConnected(mContext) || MyApp.mobileDownloadAllowed) {
                                runBatchAction(0, videoList)
                            } else if (NetworkUtils.isMobileConnected(mContext)) {
                                DialogHelper.showTwoButtonDialog(mContext, "", mContext.getStringFromId(R.string.confirm_flow_play), mContext.getStringFromId(R.string.flow_play_cancel), mContext.getStringFromId(R.string.flow_play_confirm), object : ResultCallback {
                                    override fun onCallback(result: Any) {
                                        runBatchAction(0, videoList)
                                    }
                                })
                            } else {
                                mContext.toastCenter(mContext.getString(R.string.network_no_connection))
                            }
                        }
                        1 ->
                            runBatchAction(1, videoList)
                        else -> {}
                    }
                } else {
                    //AUDIO
                    when (computeBatchState(audioList)) {
                        // Same network gating as the video branch, applied to audioList.
                        2 -> {
                            if (NetworkUtils.isWifiConnected(mContext) || MyApp.mobileDownloadAllowed) {
                                runBatchAction(0, audioList)
                            } else if (NetworkUtils.isMobileConnected(mContext)) {
                                DialogHelper.showTwoButtonDialog(mContext, "", mContext.getStringFromId(R.string.confirm_flow_play), mContext.getStringFromId(R.string.flow_play_cancel), mContext.getStringFromId(R.string.flow_play_confirm), object : ResultCallback {
                                    override fun onCallback(result: Any) {
                                        runBatchAction(0, audioList)
                                    }
                                })
                            } else {
                                mContext.toastCenter(mContext.getString(R.string.network_no_connection))
                            }
                        }
                        1 ->
                            runBatchAction(1, audioList)
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Steps run in an order the later calls need. The manager must exist before syncDownloadStates
     * and updateTabLabels dereference it, and item states are synced before each adapter is
     * created, so the first draw already shows stored progress.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_download)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_content_download).setOnClickListener(this)

        manager = DownLoadManager.getInstance(DownLoadDbHelper(mContext))
        //添加Tab视图
        tabItems.add(SimpleTabEntity("视频", 0, 0))
        tabItems.add(SimpleTabEntity("音频", 0, 0))

        // The two tab titles are added in video, audio order, matching positions 0 and 1 in
        // onTabSelect.
        pagerTab?.setTabData(tabItems)
        pagerTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                DownloadTabListener(this@DownloadDialog).onTabSelect(position)
                // Position 1 selects audio; anything else falls back to video, and the batch
                // button is then recomputed for that list.
                mediaType = when (position) {
                    0 -> 0
                    1 -> 1
                    else -> 0
                }
                if (mediaType == 0) {
                    updateTabLabels(videoList)
                } else {
                    updateTabLabels(audioList)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        if (videoList.isNotEmpty()) {
            courseId = videoList[0].course_id.toString()
        } else if (audioList.isNotEmpty()) {
            courseId = audioList[0].course_id.toString()
        }
        iv_cancel_download_dialog.setOnClickListener(this)
        syncDownloadStates(videoList)
        // A row tap calls requestPlay with that row's item only after both storage checks pass,
        // read first, then write.
        videoAdapter = DownloadAdapter(mContext, videoList) {
            // The cast requires the dialog to have been built with an Activity context.
            if (PermissionUtils.checkReadStorage((mContext as Activity))) {
                if (PermissionUtils.checkWriteStorage(mContext)) {
                    requestPlay(it)
                }
            }
        }
        rv_video_download_dialog.adapter = videoAdapter
        syncDownloadStates(audioList)
        audioAdapter = DownloadAdapter(mContext, audioList) {
            if (PermissionUtils.checkReadStorage((mContext as Activity))) {
                if (PermissionUtils.checkWriteStorage(mContext)) {
                    requestPlay(it)
                }
            }
        }
        rv_audio_download_dialog.adapter = audioAdapter
        // The video tab is the initial one, so the batch button starts from the video list.
        updateTabLabels(videoList)
        updateStorageBar()
        ll_left.setOnClickListener(this)
        ll_right.setOnClickListener(this)
    }

    /**
     * Removes the observer added in onAttachedToWindow, so manager callbacks stop touching this
     * dialog's views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        manager?.removeObserver(this)
    }

    /**
     * On the first back-key press (no repeats) it reports 0 and asks DialogHelper to dismiss. It
     * returns false, so the key is reported as not handled here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            callback.onCallback(0)
            DialogHelper.dismissTimeDialog()
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered on each onStart; dismiss holds the matching unregister.
        val filter = IntentFilter("com.app.chuanghehui.backFromDownloading")
        mContext.registerReceiver(downloadReceiver, filter)
    }

    /**
     * Copies size, finished bytes and state from the manager's stored record into each item. Items
     * without a record, or whose record has a different lesson_id or class_id, stay unchanged.
     */
    private fun syncDownloadStates(list:ArrayList<DownLoadInfo>) {
        list.forEach { downLoadInfo ->
            val index = downLoadInfo
            val info = manager!!.findDownload(index.lesson_id, index.lesson_type, index.class_id.toString())
            if (null != info && info.lesson_id == index.lesson_id && info.class_id == index.class_id){
                index.lesson_size = info.lesson_size
                index.finished= info.finished
                index.downLoad_state = info.downLoad_state
            }
        }
    }

    /**
     * Progress updates and cancellations also redraw the storage bar, since both change free
     * space; the other callbacks only redraw the item.
     */
    override fun onUpdate(info: DownLoadInfo?) {
        refreshItem(info)
        updateStorageBar()
    }

    override fun onFinish(info: DownLoadInfo?) {
        refreshItem(info)
    }

    override fun onFail(info: DownLoadInfo?) {
        refreshItem(info)
    }

    override fun onCancel(info: DownLoadInfo?) {
        refreshItem(info)
        updateStorageBar()
    }

    override fun onPause2(info: DownLoadInfo?) {
        refreshItem(info)
    }

    override fun onStart2(info: DownLoadInfo?) {
        refreshItem(info)
    }

    override fun onWait(info: DownLoadInfo?) {
        refreshItem(info)
    }

    /**
     * Synchronized on the dialog, so two callbacks cannot run this at once. Null is ignored, then
     * the method dispatches on lesson_type; types other than "video" and "audio" change nothing.
     */
    @Synchronized
    private fun refreshItem(info: DownLoadInfo?) {
        if (info == null) return
        when(info.lesson_type) {
            "video" -> {
                // Each list item with the same lesson_id and class_id gets the new size, progress
                // and state, so a later notifyDataSetChanged draws them too.
                videoList.forEach {
                    if (it.lesson_id == info.lesson_id && it.class_id == info.class_id) {
                        it.lesson_size = info.lesson_size
                        it.finished = info.finished
                        it.downLoad_state = info.downLoad_state
                    }
                }

                // Ends as the position of the last matching item, or -1 when none matches.
                var index = -1
                (0 until videoList.size).forEach { iit ->
                    if (info.lesson_id == videoList[iit].lesson_id && info.class_id == videoList[iit].class_id) {
                        index = iit
                    }
                }
                // findViewByPosition gives null when the row is not laid out or index is -1. Only
                // a visible row is redrawn, directly through its views and without rebinding the
                // adapter.
                val visibility = rv_video_download_dialog.layoutManager?.findViewByPosition(index)
                visibility?.let {
                    val status = it.findViewById<ImageView>(R.id.iv_status_item_download_dialog)
                    val finishStatus = it.findViewById<ImageView>(R.id.iv_status_finish_item_download)
                    finishStatus.visibility = View.GONE
                    val progressBar = it.findViewById<CircleProgress>(R.id.progress)
                    val total = it.findViewById<TextView>(R.id.tv_total_item_download_dialog)
                    // A size of 0 hides the size label, though formatFileSize still sets its text.
                    if (info.lesson_size == 0L)
                        total.visibility = View.GONE
                    else
                        total.visibility = View.VISIBLE
                    total.text = FileUtil.formatFileSize(mContext, info.lesson_size)
                    // States -1, 5 and 6 show the pause icon with no progress ring, states 0 to 3
                    // show the ring under two different icons, and 4 hides the status icon and
                    // shows the finish icon. Any other state leaves the icons as they were, except
                    // that the finish icon is hidden above.
                    when(info.downLoad_state) {
                        -1, 5, 6 -> {
                            status.setImageResource(R.drawable.icon_download_pause)
                            progressBar.visibility = View.INVISIBLE
                        }
                        0, 1, 2 -> {
                            status.setImageResource(R.drawable.icon_download_item_ing)
                            progressBar.value = 0
                            progressBar.visibility = View.VISIBLE
                            // The percentage uses Long arithmetic before toInt: finished 512 of
                            // lesson_size 2048 gives 512*100/2048 = 25. The size guard avoids
                            // dividing by zero.
                            if (info.lesson_size > 0)
                                progressBar.value = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        3 -> {
                            status.setImageResource(R.drawable.icon_download_item_pause)

                            progressBar.value = 0
                            progressBar.visibility = View.VISIBLE
                            if (info.lesson_size > 0)
                                progressBar.value = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        4 -> {
                            status.setImageResource(R.drawable.icon_download_wan_cheng)
                            status.visibility = View.GONE
                            progressBar.value = 100
                            progressBar.visibility = View.INVISIBLE
                            finishStatus.visibility = View.VISIBLE
                        }
                    }

                }
                // Recomputes the batch button only when the video tab is showing, so a video event
                // cannot overwrite the audio tab's label.
                if (mediaType == 0) {
                    updateTabLabels(videoList)
                }
            }
            "audio" -> {
                // Same matching and row redraw as the video branch, applied to audioList and its
                // RecyclerView.
                audioList.forEach {
                    if (it.lesson_id == info.lesson_id && it.class_id == info.class_id) {
                        it.lesson_size = info.lesson_size
                        it.finished = info.finished
                        it.downLoad_state = info.downLoad_state
                    }
                }

                var index = -1
                (0 until audioList.size).forEach { iit ->
                    if (info.lesson_id == audioList[iit].lesson_id && info.class_id == audioList[iit].class_id) {
                        index = iit
                    }
                }
                val visibility = rv_audio_download_dialog.layoutManager?.findViewByPosition(index)
                visibility?.let {
                    val status = it.findViewById<ImageView>(R.id.iv_status_item_download_dialog)
                    val finishStatus = it.findViewById<ImageView>(R.id.iv_status_finish_item_download)
                    finishStatus.visibility = View.GONE
                    val progressBar = it.findViewById<CircleProgress>(R.id.progress)
                    val total = it.findViewById<TextView>(R.id.tv_total_item_download_dialog)
                    if (info.lesson_size == 0L)
                        total.visibility = View.GONE
                    else
                        total.visibility = View.VISIBLE
                    total.text = FileUtil.formatFileSize(mContext, info.lesson_size)
                    when(info.downLoad_state) {
                        -1, 5, 6 -> {
                            status.setImageResource(R.drawable.icon_download_pause)
                            progressBar.visibility = View.INVISIBLE
                        }
                        0, 1, 2 -> {
                            status.setImageResource(R.drawable.icon_download_item_ing)
                            progressBar.value = 0
                            progressBar.visibility = View.VISIBLE
                            if (info.lesson_size > 0)
                                progressBar.value = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        3 -> {
                            status.setImageResource(R.drawable.icon_download_item_pause)

                            progressBar.value = 0
                            progressBar.visibility = View.VISIBLE
                            if (info.lesson_size > 0)
                                progressBar.value = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        4 -> {
                            status.setImageResource(R.drawable.icon_download_wan_cheng)
                            status.visibility = View.GONE
                            progressBar.value = 100
                            progressBar.visibility = View.INVISIBLE
                            finishStatus.visibility = View.VISIBLE
                        }
                    }

                }
                // The audio counterpart of the guard above.
                if (mediaType == 1) {
                    updateTabLabels(audioList)
                }
            }
        }
    }

    /**
     * Sets the batch button, not the tabs. 0 shows "全部下载" in #C3C3C3, 1 shows "全部暂停" and 2 shows
     * "全部下载", both in #414A55. The badge is then refreshed from downloadCount.
     */
    private fun updateTabLabels(list: ArrayList<DownLoadInfo>) {

        val current = computeBatchState(list)

        if (current == 0) {
            //（now）全部下载（set）
            tv_left_download_dialog.text = "全部下载"
            tv_left_download_dialog.setTextColor(Color.parseColor("#C3C3C3"))
        } else if (current == 1) {
            tv_left_download_dialog.text = "全部暂停"
            tv_left_download_dialog.setTextColor(Color.parseColor("#414A55"))
        } else if (current == 2) {
            tv_left_download_dialog.text = "全部下载"
            tv_left_download_dialog.setTextColor(Color.parseColor("#414A55"))
        }

        val unreadCount = manager!!.downloadCount
        if (unreadCount == 0){
            tv_red_download_dialog.visibility = View.INVISIBLE
        } else {
            tv_red_download_dialog.visibility = View.VISIBLE
            tv_red_download_dialog.text = unreadCount.toString()
        }
    }

    /**
     * Splits a 10-unit layout weight between the used and unused bars by the available-space
     * ratio. A ratio of 0.3 gives unused 3 and used 7.
     */
    @Synchronized
    private fun updateStorageBar() {
        val per_available = StorageUtils.availableRatio(mContext)
        val weight = 10 * per_available
        val lp1 = view_used.layoutParams as LinearLayout.LayoutParams
        lp1.weight = 10f - weight
        view_used.layoutParams = lp1
        val lp2 = view_unused.layoutParams as LinearLayout.LayoutParams
        lp2.weight = weight
        view_unused.layoutParams = lp2
        val formattedAvailableSize = StorageUtils.formattedAvailableSize(mContext)
        val ssb = SpannableStringBuilder("可用空间$formattedAvailableSize")
        // The span starts at 4, the length of the four-character prefix, so only the formatted
        // size text is coloured.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF865A")), 4, 4 + formattedAvailableSize.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_unused.text = ssb
    }

    /**
     * An item with an empty lesson_url is rejected with a toast. Otherwise a click event for the
     * current tab is logged and the item is passed to addDownload.
     */
    private fun playLesson(info: DownLoadInfo) {
        if (info.lesson_url.isEmpty()) {
            Toast.makeText(mContext, mContext.getStringFromId(R.string.lesson_url_error), Toast.LENGTH_SHORT).show()
            return
        }
        if (mediaType == 0) {
            // courseId.toInt() fills both id arguments of the tracking call.
            EventTracker.trackEventWithIds("click","VideoPage_VideoClick", "", 0, courseId.toInt(), courseId.toInt(),0)
        } else {
            EventTracker.trackEventWithIds("click","VideoPage_AudioClick", "", 0, courseId.toInt(), courseId.toInt(),0)
        }
        manager?.addDownload(info, mContext)
    }

    /** 用户同意用移动网络后直接开始 */
    internal fun playItem(info: DownLoadInfo) = playLesson(info)

    /**
     * The mobile-allowed flag or Wi-Fi starts the item at once. On mobile data only, the
     * two-button dialog's callback starts it; with no network it shows a toast.
     */
    private fun requestPlay(info: DownLoadInfo) {
        if (MyApp.mobileDownloadAllowed || NetworkUtils.isWifiConnected(mContext)) {
            playLesson(info)
        } else if (NetworkUtils.isMobileConnected(mContext)) {
            DialogHelper.showTwoButtonDialog(mContext, "", mContext.getStringFromId(R.string.confirm_flow_play), mContext.getStringFromId(R.string.flow_play_cancel), mContext.getStringFromId(R.string.flow_play_confirm), object : ResultCallback {
                override fun onCallback(result: Any) {
                    playLesson(info)
                }
            })
        } else{
            mContext.toastCenter(mContext.getString(R.string.network_no_connection))
        }
    }

    // 返回 2：存在可开始下载的条目；1：存在下载中的条目；0：其余情况
    private fun computeBatchState(list: ArrayList<DownLoadInfo>): Int {
        // Returns 2 at the first item in state -1, 3, 5 or 6, even if earlier items were in 0 to
        // 2; otherwise it returns 1 if any item was in 0 to 2. Example: states [4, 1, 3] set de to
        // 1 at the second item, then return 2 at the third. An empty list or one with only state 4
        // gives 0.
        var de = 0
        list.forEach {
            if (it.downLoad_state == -1 || it.downLoad_state == 3 || it.downLoad_state == 6 || it.downLoad_state == 5) {
                return 2
            }
            if (it.downLoad_state == 0 || it.downLoad_state == 1 || it.downLoad_state == 2) {
                de = 1
            }
        }
        return de
    }

    // action 为 0 时处理未在下载的条目，否则处理下载中的条目
    private fun runBatchAction(action: Int, list: ArrayList<DownLoadInfo>) {
        // The tracking event is sent on each call, even when the list is empty or no item matches.
        if (mediaType == 0)
            EventTracker.trackEventWithIds("click","VideoPage_VideoClick", "", 0, courseId.toInt(),courseId.toInt(),0)
        else
            EventTracker.trackEventWithIds("click","VideoPage_AudioClick", "", 0, courseId.toInt(),courseId.toInt(),0)

        if (list.isNotEmpty()) {
            list.forEach {
                if (action == 0) {
                    // States -1, 3, 5 and 6 are the set that makes computeBatchState return 2.
                    // Items with an empty url are skipped with a toast, one toast per such item.
                    if (it.downLoad_state == 3 || it.downLoad_state == -1 || it.downLoad_state == 5 || it.downLoad_state == 6) {
                        if (it.lesson_url.isNotEmpty())
                            manager?.addDownload(it, mContext)
                        else {
                            Toast.makeText(mContext, mContext.getStringFromId(R.string.lesson_url_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Any action other than 0 lands here and targets states 0, 1 and 2, the set
                    // that makes computeBatchState return 1; each such item is passed to
                    // addDownload.
                    if (it.downLoad_state == 2 || it.downLoad_state == 1 || it.downLoad_state == 0) {
                        if (it.lesson_url.isNotEmpty())
                            manager?.addDownload(it, mContext)
                        else {
                            Toast.makeText(mContext, mContext.getStringFromId(R.string.lesson_url_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
