/*
 * Shows a course's audio chapters in a dialog and lets the user open one chapter or queue one or
 * all chapters for download. It also keeps the list rows in step with download progress. onCreate
 * builds a ChapterAdapter over datas and wires its item and download clicks, while onClick handles
 * cancel and the download-all button. Both download paths pass payment, storage-permission and
 * network checks before handing DownLoadInfo records to the shared DownLoadManager. The dialog
 * listens for download events only while attached to a window, and each event funnels into
 * refreshLessonItem. Results go back to the caller through ResultCallback, as either a chapter or
 * an integer code.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.adapter.ChapterAdapter
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.orhanobut.logger.Logger

/**
 * The course fields passed in are copied into every download record this dialog builds. When
 * allowAll is false, only free or trial chapters are returned on tap, and showCheckbox is handed
 * straight to the adapter.
 */
class AudioDownloadDialog(
    private var mActivity: Activity,
    theme: Int,
    private var datas: MutableList<PublicCourseDetailBeanSmall.Chapter>,
    private var allowAll: Boolean,
    private var showCheckbox: Boolean,
    private var courseId: Int,
    private var courseBean_title: String,
    private var courseBean_course_square_url: String,
    private var course_author: String,
    private var share_qr: String,
    private var share_url: String,
    callback: ResultCallback,
    isPaid: Boolean?,
    singleId: Int?,
    purchaseCallback: (() -> Unit)? = null
) : Dialog(mActivity, theme), View.OnClickListener, DownLoadListener {

    /**
     * Set in onCreate from DownLoadManager.getInstance and null until then, so the ?. calls
     * elsewhere do nothing before onCreate has run.
     */
    private var downloadManager: DownLoadManager? = null

    private var callback: ResultCallback? = callback
    /**
     * Null constructor arguments are normalised in init, isPaid to false and singleId to 0.
     * singleId is written into every record this dialog queues.
     */
    private var isPaid: Boolean = false
    private var singleId: Int = 0
    private var purchaseCallback: (() -> Unit)? = null

    init {
        this.isPaid = isPaid ?: false
        this.singleId = singleId ?: 0
        this.purchaseCallback = purchaseCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_audio_download)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener (this)
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener (this)
        // The manager must exist before the adapter is built, because the adapter receives it
        // through !! and would throw on null.
        val databaseHelper = DownLoadDbHelper(mActivity)
        downloadManager = DownLoadManager.getInstance(databaseHelper)

        findViewById<TextView>(R.id.dialog_tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_all_down).setOnClickListener(this)
        // When the list already has an adapter it is only refreshed, so the click handlers below
        // are bound at most once.
        if (findViewById<RecyclerView>(R.id.lessonListRecy).adapter == null) {
            findViewById<RecyclerView>(R.id.lessonListRecy).adapter =
                ChapterAdapter(
                    mActivity,
                    downloadManager!!,
                    datas,
                    allowAll,
                    showCheckbox,
                    onItemClick = { item ->
                        if (AppUtils.ClickGuard.isClickAllowed()) {
                            // Both storage checks must pass; if either fails the tap is dropped,
                            // with no callback sent and the dialog left open.
                            if (!PermissionUtils.checkReadStorage(mActivity)) {
                                return@ChapterAdapter
                            }
                            if (!PermissionUtils.checkWriteStorage(mActivity)) {
                                return@ChapterAdapter
                            }

                            // When allowAll is false, only chapters with isFree == 1 or is_try_see
                            // == 1 are returned to the caller, and any other chapter sends the
                            // code -2 instead. Either way the dialog is then dismissed through
                            // DialogHelper.
                            if (!allowAll) {
                                if (item.isFree == 1 || item.is_try_see == 1) {
                                    callback?.onCallback(item)
                                } else {
                                    callback?.onCallback(-2)
                                }
                            } else {
                                callback?.onCallback(item)
                            }
                            DialogHelper.dismissChapterDialog()
                        }
                    },
                    onDownloadClick = {
                        if (!this.isPaid) {
                            // Unpaid users go to purchaseCallback, and nothing is tracked or
                            // downloaded. this.isPaid is the property normalised in init, not the
                            // nullable constructor argument.
                            purchaseCallback?.invoke()
                        } else {
                            // Tracking happens only on the paid path and before the permission
                            // checks, so the event is logged even when a check then stops the
                            // download.
                            EventTracker.trackEventWithIds("click", "AudioPage_AudioClick", "", 0, courseId, courseId, 0)
                            if (!PermissionUtils.checkReadStorage(mActivity)) {
                                return@ChapterAdapter
                            }
                            if (!PermissionUtils.checkWriteStorage(mActivity)) {
                                return@ChapterAdapter
                            }
                            val app = MyApp.instance
                            // When mobile downloads are allowed globally the connection is not
                            // checked at all, so the chapter is queued even with no network.
                            if (MyApp.mobileDownloadAllowed) {
                                downloadChapter(it)
                            } else {
                                if (NetworkUtils.isWifiConnected(mActivity)) {
                                    downloadChapter(it)
                                } else if (NetworkUtils.isMobileConnected(mActivity)) {
                                    // On mobile data the user is asked to confirm first;
                                    // ChapterUnlockCallback receives this dialog and the tapped
                                    // chapter.
                                    DialogHelper.showTwoButtonDialog(
                                        mActivity,
                                        "", getStringFromId(mActivity, R.string.traffic_reminder),
                                        getStringFromId(mActivity, R.string.cancel),
                                        getStringFromId(mActivity, R.string.continue_), ChapterUnlockCallback(this, it)
                                    )

                                } else {
                                    // No Wi-Fi and no mobile connection: nothing is queued and
                                    // only a centred toast is shown.
                                    mActivity.toastCenter(
                                        mActivity.getString(R.string.network_no_connection)
                                    )
                                }
                            }
                        }

                    }
                )
        } else {
            findViewById<RecyclerView>(R.id.lessonListRecy).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 下载单节课程
     */
    internal fun downloadChapter(chapter: PublicCourseDetailBeanSmall.Chapter) {
        // Builds a fresh record from the chapter and course fields and always submits it with
        // state -1, without looking at any record already stored for this lesson.
        // downloadAllChapters is the path that consults stored records first.
        val downLoadInfo = DownLoadInfo()
        downLoadInfo.lesson_id = chapter.id
        downLoadInfo.lesson_name = chapter.chapter_title
        downLoadInfo.lesson_duration = chapter.time_length

        downLoadInfo.lesson_size = chapter.audio_size
        downLoadInfo.lesson_type = "audio"
        downLoadInfo.lesson_chapter = chapter.chapter
        downLoadInfo.course_id = courseId
        downLoadInfo.course_name = courseBean_title
        downLoadInfo.course_cover_url = courseBean_course_square_url
        downLoadInfo.course_author = course_author
        downLoadInfo.course_chapter_num = datas.size
        downLoadInfo.lesson_url = chapter.audio_url
        downLoadInfo.single_id = singleId
        // Progress is stored multiplied by 1000, so a chapter progress of 90 is saved as 90000.
        downLoadInfo.last_watch_progress = chapter.last_watch_progress * 1000
        downLoadInfo.speed = chapter.speed
        downLoadInfo.finished = 0
        downLoadInfo.class_id = 0
        downLoadInfo.share_qrcode = share_qr
        downLoadInfo.share_url = share_url

        // The save path is savePath plus the URL's last segment including its slash, so a URL
        // ending in a/b/c.mp3 gives savePath + "/c.mp3". A URL with no slash leaves the save path
        // unset.
        if (chapter.audio_url.isNotEmpty() && chapter.audio_url.contains("/")) {
            downLoadInfo.lesson_save_path = (DownLoadManager.savePath + chapter.audio_url.substring(
                chapter.audio_url.lastIndexOf("/")
            ))
        }
        downLoadInfo.downLoad_state = -1
        // An empty URL queues nothing and shows a short toast instead.
        if (downLoadInfo.lesson_url.isNotEmpty()) {
            downloadManager?.addDownload(downLoadInfo, mActivity)
        } else {
            val toast =
                Toast.makeText(mActivity, getStringFromId(mActivity, R.string.local_data_abnormal), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Walks datas in list order and looks up each chapter's stored audio record with
     * findDownload(id, "audio", "0"). A record in state 3, -1, 5 or 6 is resubmitted as a copy,
     * and a record in any other state is skipped. A chapter with no record gets a new one built
     * from its own fields.
     */
    fun downloadAllChapters() {
        for (chapter in datas) {
            //查看库里面当前任务状态，按状态决定是否下载
            val downLoadInfo = downloadManager?.findDownload(chapter.id, "audio", "0")
            if (downLoadInfo != null) {
                if (downLoadInfo.downLoad_state == 3 || downLoadInfo.downLoad_state == -1 || downLoadInfo.downLoad_state == 5
                    || downLoadInfo.downLoad_state == 6
                ) {
                    // The copy keeps the stored URL, save path, state and share fields but takes
                    // singleId from this dialog and sets class_id to 0. Fields not copied here,
                    // such as progress, speed, playType and course_chapter_num, stay as a new
                    // DownLoadInfo sets them.
                    val newInfo = DownLoadInfo()
                    newInfo.lesson_id = downLoadInfo.lesson_id
                    newInfo.lesson_name = downLoadInfo.lesson_name
                    newInfo.lesson_duration = downLoadInfo.lesson_duration
                    newInfo.lesson_size = downLoadInfo.lesson_size
                    newInfo.lesson_type = downLoadInfo.lesson_type
                    newInfo.lesson_chapter = downLoadInfo.lesson_chapter
                    newInfo.course_id = downLoadInfo.course_id
                    newInfo.course_name = downLoadInfo.course_name
                    newInfo.course_cover_url = downLoadInfo.course_cover_url
                    newInfo.course_author = downLoadInfo.course_author
                    newInfo.lesson_url = downLoadInfo.lesson_url
                    newInfo.class_id = 0
                    newInfo.single_id = singleId
                    newInfo.finished = downLoadInfo.finished
                    newInfo.lesson_save_path = downLoadInfo.lesson_save_path
                    newInfo.downLoad_state = downLoadInfo.downLoad_state
                    newInfo.share_qrcode = downLoadInfo.share_qrcode
                    newInfo.share_url = downLoadInfo.share_url
                    if (newInfo.lesson_url.isNotEmpty()) {
                        downloadManager?.addDownload(newInfo, mActivity)
                    } else {
                        val toast = Toast.makeText(
                            mActivity,
                            getStringFromId(mActivity, R.string.local_data_abnormal),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                }
            } else {
                // Built the same way as in downloadChapter, except that this branch also sets
                // playType and does not set course_chapter_num.
                val downLoadInfo = DownLoadInfo()
                downLoadInfo.lesson_id = chapter.id
                downLoadInfo.lesson_name = chapter.chapter_title
                downLoadInfo.lesson_duration = chapter.time_length

                downLoadInfo.lesson_size = chapter.audio_size
                downLoadInfo.lesson_type = "audio"
                downLoadInfo.lesson_chapter = chapter.chapter
                downLoadInfo.course_id = courseId
                downLoadInfo.course_name = courseBean_title
                downLoadInfo.course_cover_url = courseBean_course_square_url
                downLoadInfo.course_author = course_author
                downLoadInfo.lesson_url = chapter.audio_url
                downLoadInfo.finished = 0
                downLoadInfo.single_id = singleId
                downLoadInfo.share_qrcode = share_qr
                downLoadInfo.share_url = share_url
                downLoadInfo.last_watch_progress = chapter.last_watch_progress * 1000
                downLoadInfo.speed = chapter.speed
                downLoadInfo.class_id = 0
                downLoadInfo.playType = chapter.playType
                if (chapter.audio_url.isNotEmpty() && chapter.audio_url.contains("/")) {
                    downLoadInfo.lesson_save_path = (DownLoadManager.savePath + chapter.audio_url.substring(
                        chapter.audio_url.lastIndexOf("/")
                    ))
                }
                downLoadInfo.downLoad_state = -1
                // An empty URL shows a toast for this chapter only, and the loop goes on to the
                // next chapter.
                if (downLoadInfo.lesson_url.isNotEmpty()) {
                    downloadManager?.addDownload(downLoadInfo, mActivity)
                } else {
                    val toast =
                        Toast.makeText(mActivity, getStringFromId(mActivity, R.string.local_data_abnormal), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The click guard covers every button here, including cancel, so a rapid second tap on any
        // of them is ignored.
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        when (v?.id) {
            // Both the cancel text and the rl_all view report -1 to the caller before dismissing.
            R.id.dialog_tv_cancel, R.id.rl_all -> {
                callback?.onCallback(-1)
                DialogHelper.dismissChapterDialog()
            }
            R.id.tv_all_down -> {
                // Unlike the per-chapter button, this event is tracked before the payment check,
                // so taps by unpaid users are logged too.
                EventTracker.trackEventWithIds("click", "AudioPage_AudioClick", "", 0, courseId, courseId, 0)
                if (!this.isPaid) {
                    purchaseCallback?.invoke()
                    return
                }
                // 检查sd卡权限
                if (!PermissionUtils.checkReadStorage(mActivity)) {
                    return
                }
                if (!PermissionUtils.checkWriteStorage(mActivity)) {
                    return
                }
                // Same network rule as single downloads: the global mobile flag skips the check,
                // and Wi-Fi downloads straight away. Mobile data asks first through
                // LoginCheckCallback, and with no connection only a toast is shown.
                if (MyApp.mobileDownloadAllowed) {
                    downloadAllChapters()
                } else {
                    if (NetworkUtils.isWifiConnected(mActivity)) {
                        downloadAllChapters()
                    } else if (NetworkUtils.isMobileConnected(mActivity)) {
                        DialogHelper.showTwoButtonDialog(
                            mActivity, "", getStringFromId(mActivity, R.string.traffic_reminder),
                            getStringFromId(mActivity, R.string.cancel),
                            getStringFromId(mActivity, R.string.continue_), LoginCheckCallback(this)
                        )

                    } else {
                        mActivity.toastCenter(mActivity.getString(R.string.network_no_connection))
                    }
                }
            }
        }
    }

    /**
     * Only the first key-down of a back press (repeatCount 0) dismisses through DialogHelper. The
     * method returns false for every key and never calls super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissChapterDialog()
        }
        return false
    }

    /**
     * Synchronized on the dialog, so concurrent listener events run one at a time. A null record
     * or one not of type audio is ignored. Otherwise the first chapter whose id equals lesson_id
     * is redrawn and the method returns, so with ids 7, 9, 9 an event for 9 redraws only position
     * 1.
     */
    @Synchronized
    private fun refreshLessonItem(downLoadInfo: DownLoadInfo?) {
        if (downLoadInfo != null && downLoadInfo.lesson_type == "audio") {
            datas.forEachIndexed { index, chapter ->
                Logger.d("index=====${index}")
                if (chapter.id == downLoadInfo.lesson_id) {
                    Logger.d("target=====${index}")
                    findViewById<RecyclerView>(R.id.lessonListRecy).adapter?.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * All seven listener callbacks do the same thing: pass the reported record to
     * refreshLessonItem so its row is redrawn.
     */
    override fun onWait(info: DownLoadInfo?) {
        refreshLessonItem(info)
    }

    override fun onStart2(info: DownLoadInfo?) {
        refreshLessonItem(info)
    }

    override fun onPause2(info: DownLoadInfo?) {
        refreshLessonItem(info)
    }

    override fun onUpdate(info: DownLoadInfo?) {
        refreshLessonItem(info)
    }

    override fun onFinish(info: DownLoadInfo?) {
        refreshLessonItem(info)
    }

    override fun onFail(info: DownLoadInfo?) {
        Logger.d("onProgress====")
        refreshLessonItem(info)
    }

    override fun onCancel(info: DownLoadInfo?) {
        refreshLessonItem(info)
    }

    /**
     * onCreate runs before the window is attached, so downloadManager is already set when
     * registration happens here. Removing the observer on detach stops row refreshes once the
     * dialog has left the screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        downloadManager?.registerObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downloadManager?.removeObserver(this)
    }
}
