package com.app.chuanghehui.ui.activity.home.course

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.media.player.AudioItem
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import com.app.chuanghehui.commom.media.player.MediaPlayerHelper
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.Lessons
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 学院（MBA）课程音频播放：经 AudioPlayerService 播放课时音频；未购买时只放免费课时。
 */
class CourseAudioV3MBAActivity : BaseActivity(), ServiceConnection, SeekBar.OnSeekBarChangeListener,
        MediaPlayerHelper.MediaPlayerListener {
    @JvmField var mediaPlayerHelper: MediaPlayerHelper? = null
    @JvmField var mediaController: MediaControllerCompat? = null
    lateinit var mWakeLock: PowerManager.WakeLock
    val lessonList: ArrayList<Lessons.Lesson> = ArrayList()
    var playQueue: ArrayList<AudioItem> = ArrayList()
    val page = CourseAudioLessonPager(this)
    var courseId = ""
    var classId = 0
    var seekPosition = 0
    var playType = 1
    var isPlayCompleted = false
    var hasMore = true
    var isFirstLoad = true
    var startLessonId = ""
    var startTime: Long = 0
    var watchStartPosition: Long = 0
    var playbackSpeed = 1.0f
    var speedIndex = 1
    var shareUrl = ""
    var shareTitle = ""
    var shareQrcode = ""
    private var courseType = 0
    private var course: CourseBean? = null
    private var lastReportTime: Long = 0
    private val handler: Handler = CourseAudioPlaybackHandler(this)

    val mediaControllerCompat: MediaControllerCompat? get() = mediaController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_course_audio_v3_mba)
        courseId = intent.getStringExtra("courseId") ?: ""
        startLessonId = intent.getStringExtra("lessonId") ?: ""
        seekPosition = intent.getIntExtra("startDuration", 0)
        playbackSpeed = intent.getFloatExtra("speed", 1.0f)
        playType = intent.getIntExtra("playType", 1)
        courseType = intent.getIntExtra("course_type", 0)
        shareTitle = intent.getStringExtra("share_title") ?: ""
        shareQrcode = intent.getStringExtra("share_qrcode") ?: ""
        shareUrl = intent.getStringExtra("share_url") ?: ""
        classId = intent.getIntExtra("class_id", 0)
        speedIndex = floatArrayOf(0.75f, 1f, 1.25f, 1.5f, 2f).indexOfFirst { it == playbackSpeed }.let { if (it < 0) 1 else it }
        mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "chh:mba_audio")
        findViewById<View>(R.id.superPlayer)?.setVisible(false)
        findViewById<AppCompatSeekBar>(R.id.progress_seek).setOnSeekBarChangeListener(this)
        findViewById<ImageView>(R.id.playIV).setOnClickListener(CourseAudioPlayClickListener(this))
        initButtons()
        loadCourse()
    }

    private fun initButtons() {
        val root = findViewById<AppCompatSeekBar>(R.id.progress_seek).parent as LinearLayout
        val bar = LinearLayout(this)
        fun button(text: String, listener: View.OnClickListener) = TextView(this).apply {
            this.text = text
            setPadding(24, 24, 24, 24)
            setOnClickListener(listener)
            bar.addView(this)
        }
        button("返回", CourseAudioExitClickListener(this))
        button("-15s", SeekBackClickListener(this))
        button("上一节", PreviousClickListener(this))
        button("下一节", CourseAudioNextClickListener(this))
        button("目录", AudioPlayClickListener(this))
        button("倍速", SpeedClickListener(this))
        if (courseType != 0 && shareQrcode.isNotEmpty()) button("分享", AudioShareClickListener3(this))
        root.addView(bar)
    }

    private fun loadCourse() {
        DialogHelper.showLoading(this)
        httpRequest(apiStores.getCourseDetail(courseId, classId), {
            course = it
            bindService(Intent(this, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
        }, {
            DialogHelper.dismissLoading()
        })
    }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        if (iBinder !is AudioPlayerService.Binder2) return
        val service = iBinder.getService()
        mediaPlayerHelper = service.getMediaPlayerHelper()
        mediaPlayerHelper!!.setListener(this)
        mediaPlayerHelper!!.setSeekBar(findViewById(R.id.progress_seek))
        mediaController = MediaControllerCompat(this, service.getSessionToken())
        mediaController!!.registerCallback(controllerCallback)
        MediaControllerCompat.setMediaController(this, mediaController!!)
        page.onRetry(1, 20)
    }

    override fun onServiceDisconnected(componentName: ComponentName) {}

    /** 未购买的课程只能播放免费课时 */
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            when (state.state) {
                PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_CONNECTING -> {
                    val index = mediaPlayerHelper?.currentIndex ?: return
                    val lesson = lessonList.getOrNull(index) ?: return
                    if (course?.is_buy != true && lesson.isFree == 0) {
                        mediaController?.transportControls?.pause()
                        toastCenter("还未购买该课程")
                        return
                    }
                    handler.sendEmptyMessage(17)
                }
                PlaybackStateCompat.STATE_PAUSED -> handler.sendEmptyMessage(18)
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                    val index = mediaPlayerHelper?.currentIndex ?: return
                    lessonList.getOrNull(index)?.let { setCurrentLesson(it.id) }
                }
            }
        }
    }

    fun getMediaPlayerHelper(): MediaPlayerHelper? = mediaPlayerHelper

    fun getCourse(): CourseBean? = course

    fun setCurrentLesson(id: String) {
        for (lesson in lessonList) lesson.is_play = lesson.id == id
        lessonList.firstOrNull { it.id == id }?.let { findViewById<TextView>(R.id.tvName)?.text = it.name }
    }

    /** 同步当前课时的收听进度 */
    fun syncPlayProgress() {
        val helper = mediaPlayerHelper ?: return
        val lesson = lessonList.getOrNull(helper.currentIndex) ?: return
        lesson.videoTime = ((helper.player?.currentPosition ?: 0L) / 1000).toInt()
        lesson.speed = playbackSpeed
    }

    fun uploadPlayRecord() = syncPlayProgress()

    /** 切换倍速后需强制上报一次学习记录 */
    var forceUpload = false

    fun setSpeedByIndex(index: Int) {
        speedIndex = index
        playbackSpeed = floatArrayOf(0.75f, 1f, 1.25f, 1.5f, 2f)[index]
        mediaPlayerHelper?.setSpeed(playbackSpeed)
    }

    /** 上报收听时长 */
    fun reportPlayback() {
        val helper = mediaPlayerHelper ?: return
        if (startTime == 0L || (lastReportTime == startTime && !forceUpload)) return
        forceUpload = false
        val lesson = lessonList.getOrNull(helper.currentIndex) ?: return
        lastReportTime = startTime
        val player = helper.player ?: return
        httpRequest(apiStores.putDuration(courseId, lesson.id, ((System.currentTimeMillis() - startTime) / 1000).toString(),
                (player.currentPosition / 1000).toString(), (player.duration / 1000).toString(), 0, 1, classId),
                CourseAudioV3MBAActivityPutDurationClosure, {})
    }

    fun invokeReportPlayback() = reportPlayback()

    fun pausePlayback() {
        mediaController?.transportControls?.pause()
    }

    fun togglePlayPause() {
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) pausePlayback()
        else mediaController?.transportControls?.play()
    }

    fun invokeSeekBySeconds(seconds: Int) {
        val player = mediaPlayerHelper?.player ?: return
        player.seekTo((player.currentPosition + seconds * 1000L).coerceIn(0L, player.duration))
    }

    /** 播放完的离线文件重新加密 */
    fun startCacheTask(path: String) {
        Thread { DownloadCache.getInstance().encrypt(path, 1) }.start()
    }

    override fun onPrepared(player: IjkMediaPlayer) {
        findViewById<AppCompatSeekBar>(R.id.progress_seek).max = (player.duration / 1000).toInt()
        DialogHelper.dismissLoading()
    }

    override fun onBufferingUpdate(player: IjkMediaPlayer, percent: Int) {
        val seek = findViewById<AppCompatSeekBar>(R.id.progress_seek)
        seek.secondaryProgress = seek.max * percent / 100
    }

    override fun onCompletion(player: IjkMediaPlayer) {
        isPlayCompleted = true
        reportPlayback()
        syncPlayProgress()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) seekPosition = progress * 1000
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mediaPlayerHelper?.player?.seekTo(seekBar.progress * 1000L)
    }

    override fun onResume() {
        super.onResume()
        if (!mWakeLock.isHeld) mWakeLock.acquire()
    }

    override fun onPause() {
        super.onPause()
        syncPlayProgress()
        if (mWakeLock.isHeld) mWakeLock.release()
    }

    override fun onDestroy() {
        reportPlayback()
        handler.removeCallbacksAndMessages(null)
        if (mediaController != null) {
            mediaController!!.unregisterCallback(controllerCallback)
            unbindService(this)
        }
        super.onDestroy()
    }

    companion object {
        fun getHandler(activity: CourseAudioV3MBAActivity) = activity.handler
        fun getMediaPlayerHelper(activity: CourseAudioV3MBAActivity) = activity.mediaPlayerHelper
        fun getLessonList(activity: CourseAudioV3MBAActivity) = activity.lessonList
        fun getCourseId(activity: CourseAudioV3MBAActivity) = activity.courseId
        fun getClassId(activity: CourseAudioV3MBAActivity) = activity.classId
        fun getPlayType(activity: CourseAudioV3MBAActivity) = activity.playType
        fun getCourseType(activity: CourseAudioV3MBAActivity) = activity.courseType
        fun getShareTitle(activity: CourseAudioV3MBAActivity) = activity.shareTitle
        fun getShareQrCode(activity: CourseAudioV3MBAActivity) = activity.shareQrcode
        fun getShareUrl(activity: CourseAudioV3MBAActivity) = activity.shareUrl
    }
}
