/*
 * Plays a course's audio chapters on a screen bound to AudioPlayerService, keeping a seek bar,
 * time labels, speed, download state and network state in step with the shared player. onCreate
 * reads the launch extras, binds the service and requests the course detail. The two finish in
 * either order, and whichever call finds both the player helper and the detail ready builds the
 * playlist in loadChapterList, which can also start playback. Playback changes come back through
 * the MediaControllerCompat callback and the MediaPlayerHelper listener methods. Progress is
 * written back to the chapters, the download database and report calls, and the companion
 * accessors expose this state to separate listener and task classes.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.media.player.AudioItem
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import com.app.chuanghehui.commom.media.player.MediaPlayerHelper
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.CacheUtil
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.event.CommentInfo
import com.app.chuanghehui.event.CourseShareInfo
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.social.utils.FileUtil
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Serves as the service connection, the seek bar listener and the player listener, so all three
 * kinds of callback read and write the same fields below.
 */
class CourseAudioV3Activity : BaseActivity(), ServiceConnection, SeekBar.OnSeekBarChangeListener, MediaPlayerHelper.MediaPlayerListener {
    /**
     * Assigned only in onServiceConnected and null until the service binds; many methods use it
     * with !!, so they assume the binding has already happened.
     */
    internal var mediaPlayerHelper: MediaPlayerHelper? = null
    /**
     * Filled by the course detail request; loadChapterList, showBuyDialog, onStop and
     * buildReportParams read its purchase and status fields.
     */
    var courseDetail: PublicCourseDetailBeanSmall? = null
    internal var classId = 0
    /**
     * Start position in milliseconds. It comes from the intent, loadChapterList resets it to 0
     * when it is at or past the chapter length, and seek bar drags overwrite it.
     */
    internal var startDuration = 0
    /**
     * Set from the "course_type" extra; of 0, 1 and 2, only 1 can show the share card, and only
     * when a QR code was passed in.
     */
    internal var courseType = 0
    /**
     * Recreated in every onResume and released in onPause; because it is lateinit, code outside
     * those two checks hasWakeLock first.
     */
    internal lateinit var wakeLock: PowerManager.WakeLock
    internal var downLoadManager: DownLoadManager? = null
    /**
     * Holds the current lesson's download state as last applied by updateDownloadUi.
     */
    internal var isDownloaded = false
    /**
     * Set from outside through setStartTime. It is the start of the watch span in reports and the
     * key that stops reportDurationNow from reporting twice.
     */
    internal var startTime: Long = 0
    /**
     * Compared with startTime in saveWatchProgress; switchToVideo sets it to -1 so that the two
     * can no longer match.
     */
    private var pauseTime: Long = 0
    private var lastReportTime: Long = 0
    private var currentLessonId = 0
    /**
     * Index into the speed table 0.75, 1.0, 1.25, 1.5, 2.0 shared by readIntentExtras and
     * setPlaybackSpeed; 1 is normal speed.
     */
    internal var speedIndex = 1
    internal var courseId = ""
    private var lessonId = ""
    internal var shareTitle = ""
    internal var shareQrCode = ""
    internal var shareUrl = ""
    /**
     * When 1, loadChapterList seeks and starts playback by itself, and showDataUsageTip may show
     * its tips; the intent sets it and setPlayType can overwrite it.
     */
    internal var playType = 1
    private var speed = 1.0f
    private var isFirstLoad = true

    /**
     * Equals "AD" when the launch extra says so; back then opens a home screen, and onStop skips
     * the progress snapshot.
     */
    internal var fromAD = ""

    /**
     * Every chapter of the course in server order, playable or not; AudioItem.index points into
     * this list.
     */
    internal val lessonList: ArrayList<PublicCourseDetailBeanSmall.Chapter> = ArrayList()
    /**
     * Only the chapters with a usable audio URL that the user may hear; each chapter's index field
     * holds its position in this list.
     */
    private var playList: ArrayList<AudioItem> = ArrayList()
    internal var mediaController: MediaControllerCompat? = null
    /**
     * -2 means not connected or not checked yet, -1 comes with the network error toast, 1 is Wi-Fi
     * and 2 is mobile, as set by checkNetworkType and the receiver; resumePlayback acts only at -1
     * or -2.
     */
    internal var networkState = -2

    /**
     * Its pending callbacks are removed in onDestroy, so a queued OpenCourseDetailTask does not
     * run after the screen is gone.
     */
    internal val handler = AudioPlayHandler(this)

    /**
     * Player position in milliseconds at the start of the watch span; saveWatchProgress reports
     * only after playback has moved past it.
     */
    internal var watchStartProgress: Long = 0
    /**
     * Lets saveWatchProgress report even when pauseTime equals startTime; it is cleared after each
     * report.
     */
    internal var forceReport = false
    /**
     * Set by switchToVideo so that onStop posts no snapshot while the screen is being left.
     */
    private var isLeaving = false

    internal var isCompleted = false // 当前音频是否播放完毕

    /**
     * Reading an unset lateinit property throws, so this check guards the wake lock release.
     */
    private fun hasWakeLock(): Boolean = ::wakeLock.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display on for as long as the window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On Lollipop and newer, the content is laid out under the status bar, which is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_course_audio)
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.transparent))
        findViewById<AppCompatSeekBar>(R.id.progress_seek).setOnSeekBarChangeListener(this)
        // Must run after setContentView, because it writes the speed label in the inflated layout.
        readIntentExtras()
        // Sets networkState before anything reads it; after that the broadcast receiver keeps it
        // current.
        checkNetworkType()
        // The share card is hidden for types 0 and 2, shown for type 1 only when a QR code
        // arrived, and any other value keeps the layout default.
        when (courseType) {
            0 -> {
                val llShare = findViewById<LinearLayout>(R.id.ll_audio_share)
                llShare.visibility = View.GONE
            }
            1 -> {
                val llShare = findViewById<LinearLayout>(R.id.ll_audio_share)
                if (shareQrCode.isNotEmpty()) {
                    llShare.visibility = View.VISIBLE
                } else {
                    llShare.visibility = View.GONE
                }
            }
            2 -> {
                val llShare = findViewById<LinearLayout>(R.id.ll_audio_share)
                llShare.visibility = View.GONE
            }
        }
        bindClickListeners()
        // The binding and the detail request below finish in either order; loadChapterList and
        // onServiceConnected each handle the case where the other finished first.
        bindService(Intent(this, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
        loadCourseDetail()
        // Registers for download events so the download button follows the current lesson's record
        // until onDestroy removes the observer.
        downLoadManager = DownLoadManager.getInstance(DownLoadDbHelper(this))
        downLoadManager?.registerObserver(downloadListener)
        registerNetworkReceiver()
    }

    /**
     * Releases what onCreate and onServiceConnected set up: the download observer, the controller
     * callback, the binding, the helper, the receiver and any queued handler tasks.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        downLoadManager?.removeObserver(downloadListener)
        mediaController?.unregisterCallback(mediaControllerCallback)
        unbindService(this)
        mediaPlayerHelper?.release(this)
        unregisterNetworkReceiver()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Back after an ad launch first opens the guest or main screen, depending on guest mode;
     * otherwise the listening time is reported. The key event is still passed to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromAD == "AD") {
                if (UserController.isGuestMode()) {
                    startActivity<GuestModeActivity>()
                } else {
                    startActivity<MainActivity>()
                }
            } else {
                reportDurationNow()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (hasWakeLock() && wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    /**
     * Progress is in seconds, because onPrepared sets max to the duration in seconds. Reaching the
     * last or second-to-last second counts as finished: with max 125, progress 124 or 125 calls
     * saveWatchProgress(true), which reports the full duration as the end position.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        findViewById<TextView>(R.id.timeLeft)?.text = formatTime(progress)
        if (progress == seekBar.max || (progress + 1) == seekBar.max) {
            com.orhanobut.logger.Logger.d("自动播放完成上报======")
            saveWatchProgress(true)
        }
    }

    /**
     * Reattaches the seek bar when the screen returns; mediaPlayerHelper must already be set by
     * the service connection, or the !! throws.
     */
    override fun onRestart() {
        super.onRestart()
        mediaPlayerHelper!!.setSeekBar(findViewById<AppCompatSeekBar>(R.id.progress_seek))
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onResume() {
        super.onResume()
        val pm = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running. It is acquired without a timeout and held
        // until onPause.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag")
        wakeLock.acquire()
    }

    /**
     * Only the service's own Binder2 is accepted. If the course detail arrived first, its chapters
     * are loaded here; otherwise the detail request loads them. Any failure is only logged, which
     * can leave mediaPlayerHelper null.
     */
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        if (iBinder is AudioPlayerService.Binder2) {
            try {
                val audioPlayerService = iBinder.getService()
                mediaPlayerHelper = audioPlayerService!!.getMediaPlayerHelper()
                mediaPlayerHelper!!.setListener(this)  // 设置监听
                mediaPlayerHelper!!.setSeekBar(findViewById<AppCompatSeekBar>(R.id.progress_seek))
                mediaController = MediaControllerCompat(this, audioPlayerService.getSessionToken())
                mediaController!!.registerCallback(mediaControllerCallback)
                courseDetail?.let { loadChapterList(it) }
            } catch (e: Exception) {
                com.orhanobut.logger.Logger.d("serviceConnectedException==" + e.message)
            }
        }
    }

    /**
     * Copies the current chapter's position, length, speed and play type into Lessons.Lesson
     * objects and posts them with the share data over EventBus. It is skipped when leaving through
     * switchToVideo, after an ad launch, before the service binds and before any chapters are
     * loaded.
     */
    override fun onStop() {
        super.onStop()
        if (isLeaving) return
        if (mediaPlayerHelper != null && fromAD != "AD") {
            if (lessonList.isEmpty()) {
                return
            }

            // The helper's currentItemIndex selects the chapter in lessonList.
            val chapter = lessonList[mediaPlayerHelper?.currentItemIndex!!]
            chapter.last_watch_progress = mediaPlayerHelper!!.player.currentPosition.toInt()
            // time_length is in whole seconds: a duration of 125,400 ms stores 125, and
            // lesson.duration below turns it back into 125,000.
            chapter.time_length = mediaPlayerHelper!!.player.duration.toInt() / 1000
            chapter.speed = mediaPlayerHelper!!.getSpeed()
            chapter.playType = playType

            val lesson: Lessons.Lesson = Lessons.Lesson()
            lesson.courseId = chapter.course_id.toString()
            lesson.id = chapter.id.toString()
            // single_id falls back to 0 when the course has no commodity.
            lesson.single_id = courseDetail!!.commodity?.id ?: 0
            lesson.name = chapter.chapter_title
            lesson.cover = courseDetail!!.course_square_url
            lesson.videoTime = chapter.last_watch_progress
            lesson.duration = chapter.time_length * 1000
            lesson.speed = chapter.speed
            lesson.playType = chapter.playType
            lesson.materialPath = chapter.audio_url
            lesson.isVideo = false

            val lessonLists = ArrayList<Lessons.Lesson>()
            // Adds one entry per playlist item, found in lessonList through AudioItem.index, so
            // chapters without audio are left out.
            for (i in 0 until playList.size) {
                val chapterItem = lessonList[playList[i].index]
                val lesson1: Lessons.Lesson = Lessons.Lesson()
                lesson1.courseId = chapterItem.course_id.toString()
                lesson1.id = chapterItem.id.toString()
                lesson1.name = chapterItem.chapter_title
                lesson1.cover = courseDetail!!.course_square_url
                lesson1.videoTime = chapterItem.last_watch_progress
                lesson1.duration = chapterItem.time_length * 1000
                lesson1.speed = chapterItem.speed
                lesson1.playType = chapterItem.playType
                lesson1.materialPath = chapterItem.audio_url
                lesson1.isVideo = false
                lesson1.class_id = classId
                // Same rule as the scene field in buildReportParams: course_user_status 12 or 14.
                lesson1.hasSingle = courseDetail?.course_user_status == 12 || courseDetail?.course_user_status == 14
                lessonLists.add(lesson1)
            }
            // If the session is still playing while networkState is -1 or -2, the report
            // parameters are also cached through MyApp.cacheEventRecord.
            if (mediaController!!.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING
                    && (networkState == -1 || networkState == -2)) {
                MyApp.instance().cacheEventRecord(buildReportParams())
            }
            EventBus.getDefault().post(CourseShareInfo(false,
                    lesson, classId, shareTitle, shareQrCode, shareUrl, courseType, lessonLists, 0, startTime = this.startTime, endTime = watchStartProgress))
            EventBus.getDefault().post(CommentInfo())
        }
    }

    /**
     * Ignored while max is 0 or the service is not bound. Progress is in seconds, so 90 seeks to
     * 90,000 ms. Dragging to the very end is treated as completion.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        com.orhanobut.logger.Logger.d("手动拽===" + seekBar.progress)
        if (seekBar.max != 0 && mediaPlayerHelper != null) {
            startDuration = seekBar.progress * 1000
            mediaPlayerHelper!!.player.seekTo(startDuration.toLong())
            if (seekBar.progress == seekBar.max) {
                com.orhanobut.logger.Logger.d("手动拽到最后===")
                onCompletion(mediaPlayerHelper!!.player)
            }
        }
    }

    /**
     * The duration is kept in milliseconds but the seek bar works in seconds: 125,400 ms gives a
     * max of 125 and the label 02:05.
     */
    override fun onPrepared(mediaPlayer: IjkMediaPlayer) {
        duration = mediaPlayer.duration.toInt()
        findViewById<AppCompatSeekBar>(R.id.progress_seek).max = duration / 1000
        findViewById<TextView>(R.id.timeRight)!!.text = formatTime(duration / 1000)
    }

    /**
     * Media length in milliseconds, first from the intent and then from onPrepared.
     */
    private var duration = 0

    /**
     * Shows the loading spinner while nothing is buffered and hides it once buffering catches up
     * with playback. The percent is first clamped to 0..100. percentTemp is the played share of
     * the bar: progress 30 of max 120 gives 25.
     */
    override fun onBufferingUpdate(mediaPlayer: IjkMediaPlayer, percent: Int) {
        var mPercent = percent
        if (percent <= 0) {
            mPercent = 0
        } else if (percent >= 100) {
            mPercent = 100
        }
        val progressSeek = findViewById<AppCompatSeekBar>(R.id.progress_seek)
        val currentPosition = progressSeek.progress
        val percentTemp = (currentPosition.toFloat() / progressSeek.max * 100).toInt()
        // At 99% played or more, the spinner is hidden whatever the buffer says.
        if (percentTemp >= 99) {
            val pbLoading = findViewById<ProgressBar>(R.id.pbLoading)
            pbLoading.setVisible(false)
            return
        }
        if (mPercent == 0) {
            val pbLoading = findViewById<ProgressBar>(R.id.pbLoading)
            pbLoading.setVisible(true)
        } else {
            progressSeek.secondaryProgress = mPercent
            // With buffer 24 and played 25, 24 + 1 >= 25 hides the spinner; with buffer 10 it
            // stays as it was.
            if (percentTemp >= 99 || mPercent >= 99 || mPercent + 1 >= percentTemp) {
                val pbLoading = findViewById<ProgressBar>(R.id.pbLoading)
                pbLoading.setVisible(false)
            }
        }
    }


    /**
     * Reacts to session state from the service. For none, paused and playing, the play button
     * turns from 0 to 90 degrees in 300 ms, and a different listener is attached for each state.
     */
    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        /**
         * 播放状态发生了改变
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            when (state.state) {
                PlaybackStateCompat.STATE_NONE -> {
                    val playIV = findViewById<ImageView>(R.id.playIV)
                    val animationNone = ObjectAnimator.ofFloat(playIV,
                            "rotation", 0f, 90f).setDuration(300)
                    animationNone.interpolator = LinearInterpolator()
                    animationNone.start()
                    animationNone.addListener(IdleAnimationListener(this@CourseAudioV3Activity))
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    val playIV = findViewById<ImageView>(R.id.playIV)
                    val animationPause = ObjectAnimator.ofFloat(playIV,
                            "rotation", 0f, 90f).setDuration(300)
                    animationPause.interpolator = LinearInterpolator()
                    animationPause.start()
                    animationPause.addListener(CourseTimerHolder(this@CourseAudioV3Activity))
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    val playIV = findViewById<ImageView>(R.id.playIV)
                    val animationPlay = ObjectAnimator.ofFloat(playIV,
                            "rotation", 0f, 90f).setDuration(300)
                    animationPlay.interpolator = LinearInterpolator()
                    animationPlay.start()
                    animationPlay.addListener(PlayAnimationListener(this@CourseAudioV3Activity))
                }
                // On a skip, resumePlayback runs first and acts only when networkState is -1 or
                // -2. The screen then moves to the helper's current chapter and seeks to its saved
                // second.
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                    resumePlayback()
                    val currentIndex = mediaPlayerHelper?.currentItemIndex
                    if (currentIndex != null && lessonList.size > currentIndex) {
                        playChapter(lessonList[currentIndex].id.toString())
                        findViewById<TextView>(R.id.tvName)?.text = lessonList[currentIndex].chapter_title

                        // A saved position within one second of the end restarts the chapter:
                        // time_length 300 and last_watch_progress 299 give 300 >= 300, so it
                        // becomes 0. setSeekPosition takes milliseconds, hence the * 1000.
                        if (lessonList[currentIndex].last_watch_progress + 1 >= lessonList[currentIndex].time_length) {
                            lessonList[currentIndex].last_watch_progress = 0
                        }
                        mediaPlayerHelper!!.setSeekPosition(lessonList[currentIndex].last_watch_progress * 1000)
                    }
                }
            }
        }
    }


    /**
     * Moves by delta seconds, clamped to 0..duration: at 10,000 ms a delta of 15 seeks to 25,000
     * and puts the bar at 25. Landing on the bar's max runs onCompletion as if the track had
     * ended.
     */
    internal fun seekBy(delta: Int) {
        if (mediaPlayerHelper != null) {
            var newPosition: Long = mediaPlayerHelper!!.player.currentPosition + delta * 1000
            if (newPosition <= 0) {
                newPosition = 0
            } else if (newPosition >= mediaPlayerHelper!!.player.duration) {
                newPosition = mediaPlayerHelper!!.player.duration
            }
            mediaPlayerHelper!!.player.seekTo(newPosition)
            findViewById<AppCompatSeekBar>(R.id.progress_seek).progress = newPosition.toInt() / 1000
            findViewById<TextView>(R.id.timeLeft)?.text = formatTime(newPosition.toInt() / 1000)
            com.orhanobut.logger.Logger.d("手动快进=====")
            if (findViewById<AppCompatSeekBar>(R.id.progress_seek).progress == findViewById<AppCompatSeekBar>(R.id.progress_seek).max) {
                onCompletion(mediaPlayerHelper!!.player)
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {}


    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Marks the current audio as finished. On the last playlist entry it parks at the end, fills
     * the bar and pauses; otherwise it asks the session to skip to the next entry.
     */
    override fun onCompletion(mediaPlayer: IjkMediaPlayer) {
        com.orhanobut.logger.Logger.d("onCompletion=======")
        isCompleted = true
        if (mediaPlayerHelper!!.currentIndex == playList.size - 1) {
            com.orhanobut.logger.Logger.d("最后一条=======")
            mediaPlayerHelper!!.player.seekTo(mediaPlayerHelper!!.player.duration)
            findViewById<AppCompatSeekBar>(R.id.progress_seek).progress = findViewById<AppCompatSeekBar>(R.id.progress_seek).max
            mediaController?.transportControls?.pause()
            findViewById<TextView>(R.id.timeLeft).text = formatTime(findViewById<AppCompatSeekBar>(R.id.progress_seek).max)
        } else {
            mediaController!!.transportControls.skipToNext()
        }
    }

    /**
     * Marks only the chapter whose id matches as playing, updates the "n / total" label, records
     * the play event and refreshes the download button from the saved record. Integer.parseInt
     * throws on a non-numeric id or courseId.
     */
    fun playChapter(id: String) {
        if (lessonList.isNotEmpty()) {
            for (chapterItem in lessonList) {
                chapterItem.is_play = chapterItem.id == Integer.parseInt(id)
            }
            if (mediaPlayerHelper != null) {
                val courseCatalogue = findViewById<TextView>(R.id.tv_audio_catalogue)
                // n is the helper's position plus 1, and total is the size of lessonList.
                courseCatalogue.text = "${mediaPlayerHelper!!.getCurrentIndex() + 1} / ${lessonList.size}"
            }

            currentLessonId = lessonList[mediaPlayerHelper?.currentItemIndex!!].id
            EventTracker.trackEventWithIds("click", "CourseAudioPlay", "", 0, Integer.parseInt(courseId), Integer.parseInt(courseId), currentLessonId)
            //判断是否下载过
            var downLoadInfo: DownLoadInfo? = null
            if (downLoadManager != null) {
                // Looks up this lesson's record with type "audio" and "0"; a null result leaves
                // updateDownloadUi to reset the button.
                downLoadInfo = downLoadManager!!.findDownload(id.toInt(), "audio", "0")
            }
            updateDownloadUi(downLoadInfo)
        }
    }

    /**
     * Works only when playType is 1. At -2 and -1 it shows the matching error toast. On mobile
     * data (2) it shows the audio's size unless the audio is marked completed, and a null flag
     * counts as not completed. Wi-Fi shows nothing.
     */
    internal fun showDataUsageTip(isPlaybackCompleted: Boolean?, audioSize: Long) {
        if (playType == 1) {
            when (networkState) {
                -2 -> {
                    toastCenter(getStringFromId(R.string.error_no_network))
                }
                -1 -> {
                    toastCenter(getStringFromId(R.string.error_network))
                }
                2 -> {
                    if (isPlaybackCompleted == null || !isPlaybackCompleted) {
                        // The "B" is stripped from the formatted size before it goes into the
                        // toast text.
                        AppUtils.showPositionedToast(this, "正在使用流量播放，本音频消耗" + FileUtil.formatFileSize(this, audioSize).replace("B", "") + "流量", false, false)
                    }
                }
            }
        }
    }

    /**
     * The confirm button uses the course_commodity_but text when the course has a commodity id
     * above 0, is not free and user_status is not 1; otherwise it uses course_see.
     * CourseActionCallback receives the choice.
     */
    internal fun showBuyDialog() {
        DialogHelper.showConfirmDialog(this
                , ""
                , getStringFromId(R.string.course_available)
                , getStringFromId(if (courseDetail?.commodity?.id ?: 0 > 0
                        && courseDetail?.is_free != 1 && courseDetail?.user_status != 1) R.string.course_commodity_but else R.string.course_see)
                , getStringFromId(R.string.cancel)
                , CourseActionCallback(this), true)
    }

    /**
     * Optional extras keep the field defaults when absent, and the share extras fall back to "".
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("fromAD")) {
            fromAD = intent.getStringExtra("fromAD")
        }
        if (intent.hasExtra("class_id")) {
            classId = intent.getIntExtra("class_id", 0)
        }
        courseId = intent.getStringExtra("courseId")
        lessonId = intent.getStringExtra("lessonId")
        startDuration = intent.getIntExtra("startDuration", 0)
        speed = intent.getFloatExtra("speed", 1.0f)
        playType = intent.getIntExtra("playType", 0)
        duration = intent.getIntExtra("duration", 0)
        courseType = intent.getIntExtra("course_type", 0)
        shareTitle = intent.getStringExtra("share_title") ?: ""
        shareQrCode = intent.getStringExtra("share_qrcode") ?: ""
        shareUrl = intent.getStringExtra("share_url") ?: ""
        // Maps the launch speed onto the same 0..4 table as setPlaybackSpeed; a speed outside the
        // table keeps speedIndex 1 and leaves the label as it is.
        when (speed) {
            0.75f -> {
                speedIndex = 0
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "0.75X"
            }
            1.0f -> {
                speedIndex = 1
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "倍速"
            }
            1.25f -> {
                speedIndex = 2
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "1.25X"
            }
            1.5f -> {
                speedIndex = 3
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "1.5X"
            }
            2.0f -> {
                speedIndex = 4
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "2.0X"
            }
        }
    }

    /**
     * Shows the loading dialog and requests the detail; the last argument is "0" when the stored
     * mobile number is empty, and the user id otherwise.
     */
    private fun loadCourseDetail() {
        DialogHelper.showLoading(this)
        val userId = UserController.getLoginInfo().user.id

        httpRequest(apiStoresSmall.getPublicCourseDetailSmall(courseId, UserController.getLoginInfo().user.mobile,
                2, if (UserController.getLoginInfo().user.mobile.isNullOrEmpty()) "0" else UserController.getLoginInfo().user.id), {
            courseDetail = it
            DialogHelper.dismissLoading()
            //课程头部信息
            val requestOptions = RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            Glide.with(this).load(ImageUtils2.buildThumbnailUrl(courseDetail!!.course_square_url)).apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            findViewById<ImageView>(R.id.iv_bg)?.setImageDrawable(resource)
                        }
                    })
            // If the service has not bound yet, loadChapterList rebinds, and onServiceConnected
            // repeats this call once it connects.
            loadChapterList(courseDetail!!)
        }, {
            // On failure while networkState is -1 or -2 and the session is playing, the play
            // button shows the pause image.
            if (networkState == -1 || networkState == -2) {
                if (mediaController!!.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
                    val playIV = findViewById<ImageView>(R.id.playIV)
                    playIV?.setImageResource(R.drawable.course_video_pause_pressed)
                }
            }
            DialogHelper.dismissLoading()
        })
    }

    /**
     * Rebuilds both lists from the detail. A chapter joins the playlist when its audio URL is
     * non-empty and not "null", and the course is bought, or user_status is 1, or the chapter is
     * free or a trial. Example: chapters A (no audio), B and C with lessonId C give playList [B,
     * C], justWatchIndex 1, C.index 1 and an AudioItem index of 2 for C.
     */
    internal fun loadChapterList(detail: PublicCourseDetailBeanSmall) {
        lessonList.clear()
        var justWatchIndex = 0
        lessonList.addAll(detail.chapterList)
        playList = ArrayList()
        for (i in 0 until lessonList.size) {
            val chapter = lessonList[i]
            when {
                // The three branches add a chapter in the same way; only the first matching
                // condition is checked.
                courseDetail!!.is_buy == 1 -> if (chapter.audio_url != "null" && chapter.audio_url.length > 0) {
                    if (chapter.id == Integer.parseInt(lessonId)) {
                        justWatchIndex = playList.size
                        findViewById<TextView>(R.id.tvName)?.text = chapter.chapter_title
                    }
                    val audioItem: AudioItem = AudioItem()
                    audioItem.setId(chapter.id.toString())
                    audioItem.setIndex(i)
                    audioItem.setUrl(chapter.audio_url)
                    audioItem.setTitle(chapter.chapter_title)
                    audioItem.setAlbum(chapter.chapter_title)
                    audioItem.setIconUrl(chapter.cover)
                    audioItem.setClassId(classId.toString())
                    chapter.index = playList.size
                    playList.add(audioItem)
                }
                courseDetail!!.user_status == 1 -> if (chapter.audio_url != "null" && chapter.audio_url.length > 0) {
                    if (chapter.id == Integer.parseInt(lessonId)) {
                        justWatchIndex = playList.size
                        findViewById<TextView>(R.id.tvName)?.text = chapter.chapter_title
                    }
                    val audioItem: AudioItem = AudioItem()
                    audioItem.setId(chapter.id.toString())
                    audioItem.setIndex(i)
                    audioItem.setUrl(chapter.audio_url)
                    audioItem.setTitle(chapter.chapter_title)
                    audioItem.setAlbum(chapter.chapter_title)
                    audioItem.setIconUrl(chapter.cover)
                    audioItem.setClassId(classId.toString())
                    chapter.index = playList.size
                    playList.add(audioItem)
                }
                (chapter.isFree == 1 || chapter.is_try_see == 1) -> if (chapter.audio_url != null && chapter.audio_url != "null" && chapter.audio_url.isNotEmpty()) {
                    if (chapter.id == Integer.parseInt(lessonId)) {
                        justWatchIndex = playList.size
                        findViewById<TextView>(R.id.tvName)?.text = chapter.chapter_title
                    }
                    val audioItem: AudioItem = AudioItem()
                    audioItem.setId(chapter.id.toString())
                    audioItem.setIndex(i)
                    audioItem.setUrl(chapter.audio_url)
                    audioItem.setTitle(chapter.chapter_title)
                    audioItem.setAlbum(chapter.chapter_title)
                    audioItem.setIconUrl(chapter.cover)
                    audioItem.setClassId(classId.toString())
                    chapter.index = playList.size
                    playList.add(audioItem)
                }
            }
        }
        // With the service bound, the playlist, position and speed are handed over and the start
        // point is restored. startDuration is in milliseconds: 90,000 with a 300-second chapter
        // starts at 90 s, while 300,000 or more starts at 0.
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper!!.setPlaylist(playList)
            mediaPlayerHelper!!.setCurrentIndex(justWatchIndex)
            mediaPlayerHelper!!.setSpeed(speed)  // 设置音频倍速
            val currentSeconds = startDuration / 1000
            if (currentSeconds >= lessonList[mediaPlayerHelper!!.currentItemIndex].time_length) startDuration = 0
            findViewById<AppCompatSeekBar>(R.id.progress_seek).progress = startDuration / 1000
            findViewById<TextView>(R.id.timeLeft)?.text = formatTime(startDuration / 1000)
            // Only when playType is 1 does it seek and ask the session to play, through
            // playFromSearch with an empty query.
            if (playType == 1) {
                mediaPlayerHelper!!.setSeekPosition(startDuration)
                mediaController?.transportControls!!.playFromSearch("", null)
            }
            // playChapter runs only on the first load; later reloads leave the is_play marks and
            // the tracking alone.
            if (isFirstLoad) {
                playChapter(lessonId)
            }
            isFirstLoad = false
        } else {
            unbindService(this)
            bindService(Intent(this, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Turns seconds into "mm:ss" with two-digit padding. 125 gives "02:05", 3600 gives "60:00" and
     * 3725 gives "02:05".
     */
    fun formatTime(time: Int): String {
        val hws = time % 3600
        var hw = 0 // 分钟
        var hfw = 0 // 秒
        if (time > 3600) {
            if (hws != 0) {
                if (hws >= 60) {
                    hw = hws / 60
                    hfw = hws % 60
                } else {
                    hfw = hws
                }
            }
        } else {
            hw = time / 60
            hfw = time % 60
        }
        return (if (hw > 0) (if (hw > 9) hw else "0$hw") else "00").toString() + ":" + (if (hfw > 9) hfw else "0$hfw")
    }

    /**
     * Applies one of five speeds and updates the label; any index outside 0..4 changes nothing.
     * When the helper is null, only the index and label change.
     */
    fun setPlaybackSpeed(speedIndex: Int) {
        when (speedIndex) {
            0 -> {
                mediaPlayerHelper?.setSpeed(0.75f)
                this.speedIndex = 0
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "0.75X"
            }
            1 -> {
                mediaPlayerHelper?.setSpeed(1f)
                this.speedIndex = 1
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "倍速"
            }
            2 -> {
                mediaPlayerHelper?.setSpeed(1.25f)
                this.speedIndex = 2
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "1.25X"
            }
            3 -> {
                mediaPlayerHelper?.setSpeed(1.5f)
                this.speedIndex = 3
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "1.5X"
            }
            4 -> {
                mediaPlayerHelper?.setSpeed(2f)
                this.speedIndex = 4
                val courseSpeed = findViewById<TextView>(R.id.tv_audio_speed)
                courseSpeed?.text = "2.0X"
            }
        }
    }

    /**
     * Only fills networkState while it is still -2; a connection that is neither Wi-Fi nor mobile
     * also stays at -2.
     */
    private fun checkNetworkType() {
        if (networkState == -2) {
            if (!NetworkUtils.isNetworkConnected(this@CourseAudioV3Activity)) {
                networkState = -2
            } else if (NetworkUtils.isWifiConnected(this@CourseAudioV3Activity)) {
                networkState = 1
            } else if (NetworkUtils.isMobileConnected(this@CourseAudioV3Activity)) {
                networkState = 2
            }
        }
    }

    /**
     * Reports only when the player has a duration, startTime is in the past, playback has moved
     * past watchStartProgress, and pauseTime differs from startTime or the forceReport field is
     * set. The parameter of the same name is not part of this check; it is passed to
     * buildReportParams, where true reports the full duration as the end point.
     */
    internal fun saveWatchProgress(forceReport: Boolean = false) {
        if (lessonList.isEmpty()) {
            return
        }
        if (mediaPlayerHelper!!.player.duration > 0 && (startTime < System.currentTimeMillis()) &&
                mediaPlayerHelper!!.player.currentPosition <= mediaPlayerHelper!!.player.duration &&
                watchStartProgress < mediaPlayerHelper!!.player.currentPosition &&
                (pauseTime != startTime || this.forceReport)) {
            if (mediaPlayerHelper!!.currentIndex < lessonList.size) {
                // Stored in seconds, and as 0 within the last second: position 59,500 of 60,000
                // gives 0, and position 30,400 gives 30.
                lessonList[mediaPlayerHelper!!.currentItemIndex].last_watch_progress = (
                        ((if (mediaPlayerHelper!!.player.currentPosition + 1000 < mediaPlayerHelper!!.player.duration) mediaPlayerHelper!!.player.currentPosition else 0L) / 1000)
                                .toInt())
                val data = downLoadManager?.findDownload(lessonList[mediaPlayerHelper!!.currentItemIndex].id, "audio", "0")
                // For a download in state 4, the database record gets the position in
                // milliseconds, or 0 within the last second.
                if (data != null && data.downLoad_state == 4) {
                    data.last_watch_progress = if (mediaPlayerHelper!!.player.currentPosition + 1000 >= mediaPlayerHelper!!.player.duration) 0 else mediaPlayerHelper!!.player.currentPosition.toInt()
                    val helper = DownLoadDbHelper(this)
                    val db = helper.getReadableDatabase()
                    helper.update(db, data)
                }
            }
            CacheUtil.reportData(buildReportParams(forceReport))
            this.forceReport = false
        }
    }

    /**
     * Builds the report in seconds, dividing times and positions given in milliseconds by 1000.
     * lesson_type is 2 without a class id and 1 otherwise; scene is 2 for course_user_status 12 or
     * 14 and 1 otherwise; an empty user id is sent as 0.
     */
    internal fun buildReportParams(isPlaybackCompleted: Boolean = false): Map<String, Any> {
        return mapOf(
                "user_id" to Integer.parseInt(if (UserController.getLoginInfo().user.id.isEmpty()) {
                    "0"
                } else {
                    UserController.getLoginInfo().user.id
                }),
                "class_id" to classId,
                "course_id" to (if (courseId.isNotBlank()) Integer.parseInt(courseId) else 0),
                "media_type" to 2,
                "lesson_type" to if (classId == 0) 2 else 1,
                "lesson_id" to currentLessonId,
                "start_time" to (startTime / 1000),
                "end_time" to (System.currentTimeMillis() / 1000),
                "speed" to (mediaPlayerHelper?.getSpeed() ?: 1.0),
                "watch_start_progress" to (watchStartProgress / 1000),
                "watch_end_progress" to (if (isPlaybackCompleted) mediaPlayerHelper!!.player.duration / 1000 else mediaPlayerHelper!!.player.currentPosition / 1000),
                "media_duration" to (mediaPlayerHelper!!.player.duration / 1000),
                "scene" to (if (courseDetail?.course_user_status == 14 || courseDetail?.course_user_status == 12) 2 else 1))
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts until onDestroy unregisters the receiver.
     */
    private fun registerNetworkReceiver() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netChangeReceiver, intentFilter)
    }

    private fun unregisterNetworkReceiver() {
        unregisterReceiver(netChangeReceiver)
    }

    /**
     * Maps the code returned for the context to networkState: 3 gives 1, 2 or 4 give 2, 1 gives
     * -1, and anything else gives -2. resumePlayback runs before networkState changes, so it still
     * sees the old value and plays only if the state was -1 or -2.
     */
    private var netChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                com.superplayer.library.a.a_2.a(context) == 3 -> {
                    resumePlayback()
                    networkState = 1
                }
                com.superplayer.library.a.a_2.a(context) == 2
                        || com.superplayer.library.a.a_2.a(context) == 4 -> {
                    resumePlayback()
                    networkState = 2
                    if (lessonList.isNotEmpty()) {
                        showDataUsageTip(isCompleted,
                                lessonList[mediaPlayerHelper?.currentItemIndex!!].audio_size)
                    }
                }
                com.superplayer.library.a.a_2.a(context) == 1 -> {
                    networkState = -1
                    toastCenter(getStringFromId(R.string.error_network))
                }
                else -> {
                    networkState = -2
                    toastCenter(getStringFromId(R.string.error_no_network))
                }
            }
        }
    }

    /**
     * Sends one duration report per startTime value: the seconds elapsed since startTime, plus the
     * position and duration in seconds. A startTime 90 s ago sends "90". A repeat call with the
     * same startTime does nothing, and lastReportTime moves even when the list is empty.
     */
    internal fun reportDurationNow() {
        if (lastReportTime != startTime) {
            lastReportTime = startTime
            if (lessonList.isNotEmpty()) {
                httpRequest(apiStores.putDuration(courseId, currentLessonId.toString(), ((System.currentTimeMillis() - startTime) / 1000).toString(),
                        (mediaPlayerHelper!!.player.currentPosition / 1000).toString(), (mediaPlayerHelper!!.player.duration / 1000).toString(),
                        0, 1, classId), CourseAudioV3ActivityPutDurationClosure, CourseAudioV3ActivityPutDurationClosure2)
            }
        }
    }

    private var downloadListener: DownloadStateListener = DownloadStateListener()

    /**
     * Sends every download event, for any lesson, to updateDownloadUi, which ignores records that
     * do not match the current chapter and class.
     */
    inner class DownloadStateListener : DownLoadListener {
        override fun onWait(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }

        override fun onStart2(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }

        override fun onUpdate(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }

        override fun onPause2(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }

        override fun onFinish(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }

        override fun onFail(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }

        override fun onCancel(downLoadInfo: DownLoadInfo?) {
            updateDownloadUi(downLoadInfo)
        }
    }

    /**
     * Each control gets its own listener object, built with this activity.
     */
    private fun bindClickListeners() {
        val ivReturn1 = findViewById<ImageView>(R.id.ivReturn1)
        ivReturn1?.setOnClickListener(CourseAudioV3ExitListener(this))
        val tvVideo1 = findViewById<TextView>(R.id.tvVideo1)
        tvVideo1?.setOnClickListener(CourseAudioV3ShareClickListener(this))
        val llAudioCatalogue = findViewById<LinearLayout>(R.id.ll_audio_catalogue)
        llAudioCatalogue?.setOnClickListener(AudioShareClickListener(this))
        val llAudioSpeed = findViewById<LinearLayout>(R.id.ll_audio_speed)
        llAudioSpeed?.setOnClickListener(SpeedSelectListener(this))
        findViewById<LinearLayout>(R.id.ll_audio_download).setOnClickListener(DownloadClickListener(this))
        findViewById<LinearLayout>(R.id.ll_audio_share).setOnClickListener(AudioCardShareClickListener(this))
        val backwardIV = findViewById<ImageView>(R.id.backwardIV)
        backwardIV?.setOnClickListener(BackwardClickListener(this))
        val backIV = findViewById<ImageView>(R.id.backIV)
        backIV?.setOnClickListener(AudioPreviousClickListener(this))
        val playIV = findViewById<ImageView>(R.id.playIV)
        playIV?.setOnClickListener(AudioPlayPauseClickListener(this))
        val nextIV = findViewById<ImageView>(R.id.nextIV)
        nextIV?.setOnClickListener(CourseAudioNextClickListener2(this))
        val forwardIV = findViewById<ImageView>(R.id.forwardIV)
        forwardIV?.setOnClickListener(CourseAudioV3ClickListener(this))
    }

    /**
     * Changes the button only for the current chapter's record in this class: states -1, 0, 1, 5
     * and 6 show "下载", 2 and 3 show a percentage, and 4 shows "已下载". A record for another lesson
     * leaves the button as it is. With no record, no chapters or no bound service, the button
     * resets to "下载".
     */
    internal fun updateDownloadUi(downLoadInfo: DownLoadInfo?) {
        if (downLoadInfo != null && lessonList.isNotEmpty() && mediaPlayerHelper != null) {
            if (lessonList[mediaPlayerHelper?.currentItemIndex!!].id == downLoadInfo.lesson_id &&
                    classId == downLoadInfo.class_id) {
                isDownloaded = false
                when (downLoadInfo.downLoad_state) {
                    -1, 5, 6 -> {
                        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audio_download)
                        findViewById<TextView>(R.id.tv_audio_download).text = "下载"
                        isDownloaded = false
                    }
                    0 -> {
                        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audio_download)
                        findViewById<TextView>(R.id.tv_audio_download).text = "下载"
                        isDownloaded = false
                    }
                    1 -> {
                        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audio_download)
                        findViewById<TextView>(R.id.tv_audio_download).text = "下载"
                        isDownloaded = false
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audio_download)
                        findViewById<TextView>(R.id.tv_audio_download).text = "0%"
                        if (downLoadInfo.lesson_size > 0) {
                            // finished 512 of lesson_size 2048 gives 25%; a size of 0 keeps "0%"
                            // and skips the division.
                            findViewById<TextView>(R.id.tv_audio_download).text = (downLoadInfo.finished * 100 / downLoadInfo.lesson_size).toString() + "%"
                        }
                        isDownloaded = false
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audio_download)
                        findViewById<TextView>(R.id.tv_audio_download).text = "0%"
                        if (downLoadInfo.lesson_size > 0) {
                            findViewById<TextView>(R.id.tv_audio_download).text = (downLoadInfo.finished * 100 / downLoadInfo.lesson_size).toString() + "%"
                        }
                        isDownloaded = false
                    }
                    4 -> {
                        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audioed_download)
                        findViewById<TextView>(R.id.tv_audio_download).text = "已下载"
                        isDownloaded = true
                    }
                }
            }
            return
        }
        findViewById<ImageView>(R.id.iv_audio_download).setImageResource(R.drawable.course_audio_download)
        findViewById<TextView>(R.id.tv_audio_download).text = "下载"
        if (downLoadInfo == null) {
            isDownloaded = true
        }
    }

    /**
     * Does nothing while DownloadCache reports the path as being processed; otherwise a new
     * CourseSyncThread starts for it.
     */
    internal fun startCacheTask(path: String) {
        if (!DownloadCache.getInstance().isProcessing(path)) {
            CourseSyncThread(path).start()
        }
    }

    /**
     * Prepares to leave the screen: isLeaving keeps onStop silent, playback pauses if it is
     * running, the duration is reported, and OpenCourseDetailTask runs one second later through
     * the handler.
     */
    internal fun switchToVideo() {
        if (lessonList.size > 0 && mediaPlayerHelper != null) {
            isLeaving = true
            if (mediaController!!.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
                // keeps the next progress report from being skipped when both times match
                if (pauseTime == startTime) pauseTime = -1
                mediaController?.transportControls!!.pause()
            }
            reportDurationNow()
            handler.postDelayed(OpenCourseDetailTask(this), 1000)
        }
    }

    /**
     * Plays only when networkState is -1 or -2 and the session is not already playing; in every
     * other case it does nothing.
     */
    internal fun resumePlayback() {
        if (networkState == -1 || networkState == -2) {
            if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                return
            }
            mediaController?.transportControls?.play()
        }
    }

    /**
     * Static accessors that take the activity and read or write its fields and methods.
     */
    companion object {
        fun getHandler(activity: CourseAudioV3Activity) = activity.handler

        fun getMediaPlayerHelper(activity: CourseAudioV3Activity) = activity.mediaPlayerHelper

        fun getMediaController(activity: CourseAudioV3Activity) = activity.mediaController

        fun getLessonList(activity: CourseAudioV3Activity) = activity.lessonList

        fun getCourseId(activity: CourseAudioV3Activity) = activity.courseId

        fun getWakeLock(activity: CourseAudioV3Activity) = activity.wakeLock

        /**
         * A null wake lock is ignored, and the current one is kept.
         */
        fun setWakeLock(activity: CourseAudioV3Activity, wakeLock: PowerManager.WakeLock?) {
            if (wakeLock != null) activity.wakeLock = wakeLock
        }

        fun isPlaybackCompleted(activity: CourseAudioV3Activity) = activity.isCompleted

        fun setPlaybackCompleted(activity: CourseAudioV3Activity, completed: Boolean) {
            activity.isCompleted = completed
        }

        fun setPlayType(activity: CourseAudioV3Activity, playType: Int) {
            activity.playType = playType
        }

        fun setStartTime(activity: CourseAudioV3Activity, startTime: Long) {
            activity.startTime = startTime
        }

        fun setWatchStartProgress(activity: CourseAudioV3Activity, progress: Long) {
            activity.watchStartProgress = progress
        }

        fun setForceReport(activity: CourseAudioV3Activity, forceReport: Boolean) {
            activity.forceReport = forceReport
        }

        /** 流量播放提示，取当前播放课时的音频大小 */
        fun notifyDataUsage(activity: CourseAudioV3Activity) {
            // A null helper gives -1, so getOrNull returns null and no tip is shown; an index past
            // the list end behaves the same way.
            val chapter = activity.lessonList.getOrNull(activity.mediaPlayerHelper?.currentIndex ?: -1) ?: return
            activity.showDataUsageTip(activity.isCompleted, chapter.audio_size)
        }

        fun reportDuration(activity: CourseAudioV3Activity) = activity.reportDurationNow()

        fun callShowBuyDialog(activity: CourseAudioV3Activity) = activity.showBuyDialog()

        fun startCacheTask(activity: CourseAudioV3Activity, path: String) = activity.startCacheTask(path)
    }
}
