package com.app.chuanghehui.ui.activity.my

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.WindowManager

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.superplayer.library.SuperPlayer
import java.io.File

/**
 * 离线视频播放：播放已下载（加密）的课时，播放前解密、播完重新加密，记录观看进度。
 */
class DownloadVideoPlayActivity : BaseActivity() {
    internal var videoList: ArrayList<DownLoadInfo> = ArrayList()
    internal var currentVideoIndex = 0
    internal lateinit var currentItem: DownLoadInfo
    internal var playType = 0
    internal var startTime: Long = 0
    internal var watchStartProgress = 0
    internal var pendingSave = false
    private var mWakeLock: PowerManager.WakeLock? = null
    private var hasSingleRight = false
    internal val isReadyFor: Boolean get() = ::currentItem.isInitialized && superPlayer.duration > 0
    internal val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        val info = msg.obj as? DownLoadInfo
        if (msg.what == 1000 && info != null) {
            videoList.remove(info)
            AppUtils.showActivityIconToast(this, "课程已下架，缓存已删除", null)
        }
        true
    })

    private val superPlayer: SuperPlayer get() = findViewById(R.id.superPlayer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_download_video_play)
        @Suppress("UNCHECKED_CAST")
        videoList = (intent.getSerializableExtra("data") as? ArrayList<DownLoadInfo>) ?: ArrayList()
        currentVideoIndex = intent.getIntExtra("index", 0)
        hasSingleRight = intent.getBooleanExtra("hasSingleRight", false)
        mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "chh:offline_video")
        superPlayer.setOnPlayStateListener(DownloadVideoPlayCallback(this))
        superPlayer.setOnBackListener(DownloadVideoPlayPlayerListener(this))
        superPlayer.setOnSpeedChangeListener(VideoPlayerStateListener(this))
        superPlayer.setOnCompletionListener(VideoCompletionListener(this))
        superPlayer.setOnNextListener(com.superplayer.library.a_2 { runOnUiThread(AutoPlayNextTask(this)) })
        if (videoList.isEmpty() || currentVideoIndex >= videoList.size) {
            finish()
            return
        }
        currentItem = videoList[currentVideoIndex]
        playLesson(currentItem)
    }

    /** 课程可用（或有单课权益）且缓存存在才播放 */
    fun playLesson(info: DownLoadInfo) {
        if (info.course_state == 2) {
            DeleteLessonFileThread(this, info).start()
            return
        }
        if (info.course_state != 0 && !hasSingleRight) {
            AppUtils.showActivityIconToast(this, "课程已过期或未购买，无法播放", null)
            return
        }
        val file = File(info.lesson_save_path)
        if (!file.exists()) {
            AppUtils.showActivityIconToast(this, "缓存文件不存在", null)
            return
        }
        DownloadCache.getInstance().decrypt(info.lesson_save_path)
        superPlayer.setSpeed(if (info.speed > 0) info.speed else 1f)
        superPlayer.a(currentVideoIndex < videoList.size - 1)
        superPlayer.a(info.lesson_save_path, info.last_watch_progress * 1000)
    }

    /** 播放过的文件重新加密 */
    fun encryptPlayedLesson(info: DownLoadInfo) {
        if (File(info.lesson_save_path).exists()) DownloadLessonThread(this, info).start()
    }

    fun encryptCurrentLesson() {
        if (::currentItem.isInitialized) encryptPlayedLesson(currentItem)
    }

    fun saveWatchProgress() {
        if (!::currentItem.isInitialized) return
        currentItem.last_watch_progress = superPlayer.currentPosition / 1000
        currentItem.speed = superPlayer.speed
        currentItem.playType = playType
        val helper = DownLoadDbHelper(this)
        helper.update(helper.writableDatabase, currentItem)
        pendingSave = false
    }

    fun setPlayType(type: Int) {
        playType = type
    }

    override fun onPause() {
        super.onPause()
        superPlayer.c()
        saveWatchProgress()
        if (mWakeLock?.isHeld == true) mWakeLock?.release()
    }

    override fun onResume() {
        super.onResume()
        if (mWakeLock?.isHeld == false) mWakeLock?.acquire()
    }

    override fun onDestroy() {
        superPlayer.j()
        encryptCurrentLesson()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun saveWatchProgressFor(activity: DownloadVideoPlayActivity) = activity.saveWatchProgress()
        fun getWakeLock(activity: DownloadVideoPlayActivity) = activity.mWakeLock
        fun setWakeLock(activity: DownloadVideoPlayActivity, wakeLock: PowerManager.WakeLock?) {
            activity.mWakeLock = wakeLock
        }
    }
}
