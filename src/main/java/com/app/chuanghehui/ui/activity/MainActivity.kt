/*
 * Runs the four-tab main screen and a floating mini player for the current lesson, alongside
 * download, network, location, push, badge and scan-result handling. Lesson state arrives by
 * EventBus or is restored from the "MediaDisable" preferences. showLessonPlayer draws it and
 * saveFloatState persists it, so the float bar survives restarts. Audio plays in a bound
 * AudioPlayerService: onServiceConnected takes its MediaPlayerHelper and session token and loads
 * the playlist parsed from the "lessonsData" preference. A controller callback then keeps icons
 * and watch reports in step. The receivers, EventBus registration and download observer set up in
 * onCreate are removed in onDestroy.
 */
package com.app.chuanghehui.ui.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.ActivityStack
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.media.player.AudioItem
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import com.app.chuanghehui.commom.media.player.MediaPlayerHelper
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.BadgeUtils
import com.app.chuanghehui.commom.utils.CacheUtil
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.event.CheckedHolder
import com.app.chuanghehui.event.CountHolder
import com.app.chuanghehui.event.CourseShareInfo
import com.app.chuanghehui.event.NoticeInfo
import com.app.chuanghehui.event.PathHolder
import com.app.chuanghehui.event.StatusMessage
import com.app.chuanghehui.event.SwitchState
import com.app.chuanghehui.event.TypeHolder
import com.app.chuanghehui.event.UserProfile
import com.app.chuanghehui.event.ValidHolder
import com.app.chuanghehui.model.HomeGroupNoticeBean
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.receiver.MessageReceiver
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity1
import com.app.chuanghehui.ui.activity.home.HomeFragment
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.SocialMsgActivity
import com.app.chuanghehui.ui.activity.my.MessageListV2Activity
import com.app.chuanghehui.ui.activity.my.RecommendActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.study.StudyFragment
import com.app.chuanghehui.ui.fragment.MessageTabFragment
import com.app.chuanghehui.ui.fragment.MyFragment
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity as CustomTabEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.mzule.activityrouter.router.Routers
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.superplayer.library.a.a_2

import com.orhanobut.logger.Logger

import java.io.IOException

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Acts as its own ServiceConnection for AudioPlayerService, as the listener for the audio seek bar
 * and as the MediaPlayerHelper listener, so connection, seeking, preparation and completion all
 * update the same fields below.
 */
class MainActivity : BaseActivity(),
    ServiceConnection, SeekBar.OnSeekBarChangeListener, MediaPlayerHelper.MediaPlayerListener {

    /**
     * Shared across all instances. applyStartTab reads them on create and on each new intent:
     * "lesson" in sTargetTab jumps to tab 1, and an sGuidePage containing "chhguide" opens
     * RecommendActivity.
     */
    companion object {
        var sTargetTab: String = ""
        var sGuidePage: String? = null
    }

    /**
     * Obtained in onCreate before checkNetworkState, which queries it. Its observer is removed and
     * the manager released in onDestroy.
     */
    internal var downloadManager: DownLoadManager? = null
    private var downloadObserver: MainDownloadObserver = MainDownloadObserver()
    internal val playerListener: MainActivityHandler = MainActivityHandler(this)
    /**
     * Time of the last back press that showed the exit hint; onBackPressed measures the next press
     * against it.
     */
    private var lastBackPressTime : Long = 0
    /**
     * Lesson and class ids of the last download toast, so a repeated callback for the same pair
     * doesn't toast again; onPause2 resets both to 0.
     */
    private var downloadLessonId = 0
    private var downloadClassId = 0
    /**
     * Index into downloadInfos. It is incremented on each skip to the next track and persisted
     * with the float state as "downloadIndex".
     */
    internal var downloadIndex = 0
    /**
     * Read from the "fromLauncher" intent extra at the end of onCreate. A value of 1 makes
     * onServiceConnected restore the lesson paused instead of resuming it.
     */
    private var fromLauncher = 0
    internal var downloadInfos: List<DownLoadInfo>? = null

    /**
     * Download callbacks from DownLoadManager; only onCancel and onPause2 do any work.
     */
    inner class MainDownloadObserver : DownLoadListener {

        override fun onWait(info: DownLoadInfo?) {
        }

        /**
         * Resets the recorded pair so the next qualifying onCancel toasts again.
         */
        override fun onPause2(info: DownLoadInfo?) {
            downloadLessonId = 0
            downloadClassId = 0
        }

        override fun onStart2(info: DownLoadInfo?) {

        }

        /**
         * The toast reporting a finished file is shown only when downLoad_state is 4 and both the
         * lesson id and the class id differ from the last recorded pair. That pair is then
         * updated.
         */
        override fun onCancel(info: DownLoadInfo?) {
            if (info != null) {
                if (info.downLoad_state == 4) {
                    if (downloadLessonId != info.lesson_id && downloadClassId != info.class_id) {
                        downloadLessonId = info.lesson_id
                        downloadClassId = info.class_id
                        AppUtils.showIconToast(applicationContext, "1个文件已下载完成", R.drawable
                                .ic_download_icon)
                    }
                }
            }
        }

        override fun onUpdate(info: DownLoadInfo?) {
        }

        override fun onFinish(info: DownLoadInfo?) {
        }

        override fun onFail(info: DownLoadInfo?) {
        }

    }

    override fun onBufferingUpdate(mediaPlayer: IjkMediaPlayer, percent: Int) {
    }

    /**
     * Shows the prepared track's length. duration is in milliseconds, so 125,000 becomes 125
     * seconds before formatting.
     */
    override fun onPrepared(mediaPlayer: IjkMediaPlayer) {
        val duration = mediaPlayer.duration.toInt() / 1000
        Logger.d("onPrepared=====$duration")
        audio_time.text = AppUtils.formatElapsedTime(duration)
    }

    /**
     * Set by OnVideoBackEvent and restorePlayerState. It picks which float bar showLessonPlayer
     * fills and is persisted again in onDestroy.
     */
    private var isVideoLesson: Boolean = false
    /**
     * Sharing and course metadata carried with the current lesson, so saveFloatState can persist
     * it and restorePlayerState can bring it back.
     */
    internal var shareTitle: String = ""
    internal var shareQrCode: String = ""
    internal var courseType: Int = 0
    internal var shareUrl: String = ""
    internal var classId: Int = 0

    /**
     * Position of currentLesson in lessonsList. It is set by loadLessonsFromPrefs and by skips,
     * and used as the start index when the playlist is handed to the player.
     */
    private var audioIndex: Int = 0
    internal var mediaController: MediaControllerCompat? = null
    private var audioService: AudioPlayerService? = null
    internal var audioPlayerHelper: MediaPlayerHelper? = null
    /**
     * Set when showLessonPlayer runs for audio before the service is bound. onServiceConnected
     * then builds the playlist and clears the flag.
     */
    private var needLoadPlaylist = false
    /**
     * Reacts to session playback changes. Entering play resets the watch baseline, pausing reports
     * watch stats, and skipping moves currentLesson to the helper's new index.
     */
    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            Log.e("TAG", state.state.toString())
            when (state.state) {
                // STATE_NONE is handled like playing. playStartTime and playPosition form the
                // baseline that uploadWatchStats and uploadPlayDuration measure from, so both must
                // be reset each time playback starts.
                PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_PLAYING -> {
                    playStartTime = System.currentTimeMillis()
                    playPosition = audioPlayerHelper!!.player.currentPosition
                    playAudioIV.setImageResource(R.drawable.carddetail_pause)
                    MyApp.setFloatAudioPlaying(true)
                    // The UserProfile event is posted only while MyApp's KpSound flag is on. The
                    // flag is then cleared until the next pause sets it again.
                    if (MyApp.isKpSoundOn()) {
                        EventBus.getDefault().post(UserProfile())
                    }
                    MyApp.setKpSoundOn(false)
                    currentLesson.playType = 1
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    // Stats are uploaded before the icons change, so the report measures up to the
                    // pause point from the baseline set when play started.
                    uploadWatchStats()
                    playAudioIV.setImageResource(R.drawable.carddetail_play)
                    MyApp.setFloatAudioPlaying(false)
                    MyApp.setKpSoundOn(true)
                    currentLesson.playType = 0
                }
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                    // An empty list means no playlist was loaded, so there is nothing to map the
                    // new index to.
                    if (lessonsList.isEmpty()) {
                        return
                    }
                    audioIndex = audioPlayerHelper?.currentIndex!!
                    // Keeps the helper's index within the list; for example, index 3 with three
                    // lessons is skipped.
                    if (audioIndex < lessonsList.size) {
                        currentLesson = lessonsList[audioIndex]
                        currentLesson.playType = 1
                        audio_title?.text = currentLesson.name
                        audio_time.text = AppUtils.formatElapsedTime(currentLesson.duration / 1000)
                        downloadIndex += 1
                        // Runs before lessonId and playStartTime change, so the duration report
                        // still carries the previous lesson's id and start time. The baseline is
                        // reset afterwards for the new lesson.
                        uploadPlayDuration()
                        lessonId = Integer.parseInt(lessonsList[audioIndex].id)
                        playStartTime = System.currentTimeMillis()
                        playPosition = audioPlayerHelper!!.player.currentPosition
                    }
                }
            }
        }
    }

    /**
     * Wall-clock start of the current play span in milliseconds, and the player position at that
     * moment. Both form the baseline for watch reports.
     */
    internal var playStartTime: Long = 0
    internal var playPosition: Long = 0
    /**
     * playStartTime of the last span sent by uploadWatchStats; an equal value blocks a second
     * upload for the same span.
     */
    private var lastReportedStartTime: Long = 0
    /**
     * Passed to requestLocationUpdates and removed again in onDestroy.
     */
    private var locationListener = LocationChangeListener(this)
    /**
     * Lesson shown in the float bar, replaced by events, restores and skips. Its playType is set
     * to 1 when playing and 0 when paused.
     */
    internal var currentLesson: Lessons.Lesson = Lessons.Lesson()
    private var isAudioLesson: Boolean = false
    override fun onServiceDisconnected(name: ComponentName) {
    }

    /**
     * Binder2 is the only binder accepted. Any exception during setup is logged and swallowed, and
     * the remaining fields keep their earlier values.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        if (service !is AudioPlayerService.Binder2) {
            return
        }
        try {
            audioService = service.getService()
            audioPlayerHelper = audioService!!.getMediaPlayerHelper()
            audioPlayerHelper!!.setListener(this)
            audioPlayerHelper!!.setSeekBar(seekBar)
            mediaController = MediaControllerCompat(this, audioService!!.getSessionToken())
            mediaController!!.registerCallback(mediaControllerCallback)
            // Builds the playlist only when showLessonPlayer asked for it, the lesson is audio and
            // a lesson list exists. Each lesson becomes one AudioItem that carries the activity's
            // classId.
            if (needLoadPlaylist && !currentLesson.isVideo && lessonsList.size > 0) {
                val list = ArrayList<AudioItem>()
                for (lesson in lessonsList) {
                    val item = AudioItem().apply {
                        id = lesson.id
                        url = lesson.materialPath
                        title = lesson.name
                        album = lesson.name
                        setIconUrl(lesson.cover)
                        classId = this@MainActivity.classId.toString()
                    }
                    list.add(item)
                }
                audioPlayerHelper?.setPlaylist(list)
                // audioIndex comes from loadLessonsFromPrefs and must be a valid position in
                // lessonsList, which the next line also indexes.
                audioPlayerHelper?.setCurrentIndex(audioIndex)
                lessonId = Integer.parseInt(lessonsList[audioIndex].id)
                playStartTime = System.currentTimeMillis()
                playPosition = audioPlayerHelper!!.player.currentPosition
                // fromLauncher is read in onCreate, which finishes before onStart binds the
                // service, so it is already set when this runs.
                if (fromLauncher==1){
                    currentLesson.playType = 0
                }
                // playType 1 resumes playback at the saved videoTime. Otherwise only the seek bar,
                // time text and play icon are restored, with milliseconds converted to seconds
                // (90,000 ms shows as 90).
                if (currentLesson.playType == 1) {
                    mediaController?.transportControls!!.playFromSearch("", null)
                    audioPlayerHelper?.setSeekPosition(currentLesson.videoTime)
                    showNetworkToast(audioPlayerHelper?.playWhenReady)
                } else {
                    audioPlayerHelper?.updateSeekBar(currentLesson.duration / 1000, currentLesson.videoTime / 1000)
                    audioPlayerHelper?.setSeekPosition(currentLesson.videoTime)
                    audio_time.text = AppUtils.formatElapsedTime(currentLesson.duration / 1000)
                    playAudioIV.setImageResource(R.drawable.carddetail_play)
                }
                needLoadPlaylist = false
            }
        } catch (e: Exception) {
            Logger.d("serviceConnectedException==" + e.message)
        }
    }

    /**
     * The tab order here must match the fragment order in initView and the icon arrays below,
     * since all are indexed by the same tab position. The badge code uses positions 2 and 3.
     */
    private val tabTitles = arrayOf("首页", "学习", "校友", "我的")
    private val tabSelectedIcons = intArrayOf(R.drawable.main_tab_home_press, R.drawable.main_tab_study_press,
            R.drawable.main_tab_classmate_press, R.drawable.main_tab_my_press)
    private val tabUnselectedIcons = intArrayOf(R.drawable.main_tab_home_normal, R.drawable.main_tab_study_normal,
            R.drawable.main_tab_classmate_normal, R.drawable.main_tab_my_normal)
    private val tabEntities = ArrayList<CustomTabEntity>()
    private val mFragments = ArrayList<Fragment>()
    internal lateinit var schoolMateFragment: MessageTabFragment
    /**
     * Registered for the "sobot_unreadCountBrocast" action in registerSobotReceiver and
     * unregistered in onDestroy.
     */
    private val messageReceiver = MessageReceiver()
    /**
     * Mirrors the last isFloatAble value written to preferences; onDestroy persists it again
     * together with the final position.
     */
    private var floatAudioShown = false
    /**
     * Last count from CountHolder. refreshScoreBadge also keeps the tab 3 badge shown while this
     * count is positive.
     */
    private var unreadCustomerCount = 0


    /**
     * HomeGroupNotice
     */
    internal var homeGroupNotices: ArrayList<HomeGroupNoticeBean> = ArrayList()
    /**
     * Numeric id of the playing lesson, used by both watch reports. It is updated on skips, events
     * and service connection.
     */
    private var lessonId: Int = 0

    /**
     * True between onResume and onPause.
     */
    private var isResumed: Boolean = false

    /**
     * Audio lessons of the current course, parsed from the "lessonsData" preference. lessonsJson
     * holds the raw string last read, which is used to skip rewriting identical data.
     */
    private var lessonsList: ArrayList<Lessons.Lesson> = ArrayList()
    private var lessonsJson = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnCustomerReceiveMessageCount(event: CountHolder) {
        unreadCustomerCount = event.count
        if (event.count > 0) {
            bottomCommon.showMsg(3, 0)
        } else {
            bottomCommon.hideMsg(3)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun OnDoEncryptCachedVideo(event: PathHolder) {
        DownloadCache.getInstance().encrypt(event.path, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJpushReceiveMessage(event: TypeHolder) {
        if (UserController.isGuest()) {
            return
        }
        isSchoolMateFragmentInitialized()
        refreshMessageBadge(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnAudioPlayBackOrFront(event: SwitchState) {
        if (event.enabled) {
            if (audioPlayerHelper != null && audioPlayerHelper?.player != null) {
                if (audioPlayerHelper!!.player.isPlaying) {
                    audioPlayerHelper?.saveState(true)
                    audioPlayerHelper?.resume()
                }
            }
        } else {
            audioPlayerHelper?.saveState(false)
            audioPlayerHelper?.release(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnVideoBackEvent(event: CourseShareInfo) {
        if (event.course.name.isEmpty()) {
            return
        }
        if (event.shareEnabled) {
            isVideoLesson = true
            isAudioLesson = false
        } else {
            isVideoLesson = false
            isAudioLesson = true
            audioPlayerHelper?.setSeekBar(seekBar)
            getLessens(event)
        }
        // Event fields are copied as they stand: discount becomes downloadIndex (0 when null),
        // startTime and endTime become the play baseline, lessonIndex becomes mediaFrom, and sort
        // becomes classId.
        downloadInfos = event.downloads
        downloadIndex = event.discount?.toInt() ?: 0
        currentLesson = event.course
        // A blank id keeps the previous lessonId, since parseInt would throw on it.
        if (currentLesson.id.isNotBlank()) {
            lessonId = Integer.parseInt(currentLesson.id)
        }
        playStartTime = event.startTime ?: 0L
        playPosition = event.endTime ?: 0L
        courseType = event.type
        shareTitle = event.share_title
        shareQrCode = event.share_qrcode
        shareUrl = event.share_url
        mediaFrom = event.lessonIndex
        classId = event.sort
        showLessonPlayer(currentLesson.courseId,currentLesson.id , currentLesson.name,
                currentLesson.cover,currentLesson.videoTime, currentLesson.duration,
                currentLesson.speed,currentLesson.playType, currentLesson.materialPath ?: "",
                isVideoLesson,courseType,shareTitle,shareQrCode,shareUrl,
                mediaFrom,classId,downloadInfos, downloadIndex)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaybackStateChanged(event: CheckedHolder) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnLocateEvent(event: NoticeInfo) {
        requestLocation()
    }

    /** 活动扫码签到的结果（本页、任务列表、日历的扫码都发到这里），显示在前台的页面上；扫码页不是 BaseActivity，已关闭的页面不算 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignResult(event: StatusMessage) {
        val host = ActivityStack.getTopActivity()?.takeUnless { it.isFinishing || it.isDestroyed } ?: this
        DialogHelper.showMessageDialog(host, event.code, event.msg, object : ResultCallback { override fun onCallback(ob: Any) {} })
    }

    @Subscribe
    fun onPauseAudio(event: ValidHolder) {
        playAudioIV.setImageResource(R.drawable.carddetail_play)
        mediaController?.transportControls?.pause()
        MyApp.setFloatAudioPlaying(false)
        currentLesson.playType = 0
        if (event.valid == true) {
            float_audioRL.setVisible(false)
            this.saveFloatState(false, false)
        }
    }

    private fun requestLocation() {
        // Both coarse and fine location must already be granted; if either is missing, the method
        // ends silently.
        if (!PermissionUtils.checkCoarseLocation(this)) {
            return
        }
        if (!PermissionUtils.checkFineLocation(this)) {
            return
        }
        try {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            if (providers != null && !providers.isEmpty()) {
                // only the first provider that has a last known location is used
                for (provider in providers) {
                    val location = locationManager.getLastKnownLocation(provider) ?: continue
                    saveCityFromLocation(location.latitude, location.longitude)
                    // Keeps receiving updates at most every 3000 ms or every 1 metre moved,
                    // delivered to locationListener.
                    locationManager.requestLocationUpdates(provider, 3000, 1f, locationListener)
                    return
                }
            }
        } catch (securityException: SecurityException) {
            return
        }
    }

    /**
     * For non-guests, tab 3 shows a badge while the "is_remind_Score_1" setting is true (its
     * default) or customer messages are unread, and hides it otherwise.
     */
    internal fun refreshScoreBadge() {
        if (UserController.isGuest()) {
            return
        }
        val sharedPreferences = getSharedPreferences("chh_settings", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("is_remind_Score_1", true)) {
            bottomCommon.showMsg(3, 0)
        } else if (unreadCustomerCount > 0) {
            bottomCommon.showMsg(3, 0)
        } else {
            bottomCommon.hideMsg(3)
        }
    }

    private fun isSchoolMateFragmentInitialized(): Boolean {
        return ::schoolMateFragment.isInitialized
    }

    /**
     * Paired with the unregisterReceiver call in onDestroy.
     */
    private fun registerNetChangeReceiver() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netChangeReceiver, filter)
    }

    /**
     * Network scale used by showNetworkToast: 1 needs no toast, 2 warns about mobile data, -1
     * shows the poor-network toast and -2 means no connection. It starts at -2.
     */
    private var networkType = -2
    /**
     * Cleared by the first showNetworkToast call, so at most one network toast appears per
     * activity.
     */
    private var isFirstNetworkCheck = true

    private val netChangeReceiver = object : BroadcastReceiver() {
        // Maps the result of a_2.a onto networkType. Codes 2 and 4 both map to 2, and any unlisted
        // code maps to -2. The call is repeated for each branch.
        override fun onReceive(context: Context, intent: Intent) {
            when {
                a_2.a(context) == 3 -> networkType = 1
                a_2.a(context) == 2 -> networkType = 2
                a_2.a(context) == 4 -> networkType = 2
                a_2.a(context) == 1 -> networkType = -1
                else -> networkType = -2
            }
        }
    }

    /**
     * When downloads exist and storage access is granted, resumes them on Wi-Fi or when mobile
     * downloading is allowed. Otherwise it toasts "no connection", or on mobile data asks for
     * confirmation first.
     */
    private fun checkNetworkState() {
        if ((downloadManager?.hasDownloads() as Boolean) && PermissionUtils.checkReadStorage(this)
                && PermissionUtils.checkWriteStorage(this)) {
            if (!NetworkUtils.isWifiConnected(this) && !MyApp.mobileDownloadAllowed) {
                if (!NetworkUtils.isMobileConnected(this)) {
                    val message = getString(R.string.network_no_connection)
                    toastCenter(message)
                } else {
                    DialogHelper.showTwoButtonDialog(this, "", getStringFromId(R.string.download_tips),
                            getStringFromId(R.string.download_no), getStringFromId(R.string.download_yes),
                            MobileDownloadConfirmCallback(this))
                }
            } else {
                downloadManager?.restoreTasks()
            }
        }
    }

    /**
     * initialized is the helper's playWhenReady; the mobile-data warning appears only when it is
     * null or false.
     */
    internal fun showNetworkToast(initialized: Boolean?) {
        if (isFirstNetworkCheck) {
            isFirstNetworkCheck = false
            when (networkType) {
                1 -> {
                }
                2 -> if (initialized == null || !initialized) {
                    toastCenter(getStringFromId(R.string.toast_use_mobile))
                }
                -1 -> toastCenter(getStringFromId(R.string.network_poor))
                //-2为无网络
                -2 -> {
                    toastCenter(getStringFromId(R.string.network_no_connection))
                }
            }
        }
    }

    /**
     * Consumes MyApp.pushMessage as JSON and routes by its "type". A TypeHolder is posted for
     * every parsed message, so badge subscribers such as onJpushReceiveMessage refresh.
     */
    private fun handlePushMessage() {
        if (MyApp.pushMessage != null) {
            try {
                val json = MyApp.pushMessage
                val pushMessage = JSONObject(json)
                val type = pushMessage.optString("type")
                Logger.d("接受到推送下来的自定义消息")
                EventBus.getDefault().post(TypeHolder(type))
                // Cleared before routing, so the same message isn't processed on a later call. Any
                // parse or routing exception is only logged.
                MyApp.pushMessage = ""
                when (type) {
                    "ext_url" -> {
                        val url = pushMessage.optString("url")
                        WebViewActivity.start(this, url, null)
                    }
                    "router" -> {
                        val router = pushMessage.optString("routerUrl")
                        if (router != null) {
                            // A router link containing "login" sends guests to GuestModeActivity
                            // instead of opening the link.
                            if (router.toString().isNotBlank() && router.toString().contains("login")
                                && UserController.isGuest()) {
                                Logger.d("需要登录态的界面====")
                                startActivity<GuestModeActivity>()
                            } else {
                                Routers.open(this, router)
                            }
                        }
                    }
                    "apply" -> {
                        val intent = Intent(this, ContactsActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this.startActivity(intent)
                    }
                    "system", "lesson", "activity" -> {
                        val intent = Intent(this, MessageListV2Activity::class.java)
                        intent.putExtra("type", type)
                        intent.putExtra("title", when (type) {
                            "lesson" -> {
                                getStringFromId(R.string.chhMessageList)
                            }
                            "activity" -> {
                                getStringFromId(R.string.activityMessage)
                            }
                            "system" -> {
                                getStringFromId(R.string.systemMessage)
                            }
                            else -> {
                                getStringFromId(R.string.chhMessageList)
                            }
                        })
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this.startActivity(intent)
                    }
                    "customer" -> {
                        this.startCustomerService()
                    }
                    "comment" -> {
                        val intent = Intent(this, SocialMsgActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("title", getStringFromId(R.string.message_title))
                        this.startActivity(intent)
                    }
                    else -> {
                        // Unknown types reopen this activity on tab 2 through the "index" extra,
                        // which onNewIntent or onCreate then applies.
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("index", 2)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                Logger.d(e.message.toString(), e.message)
            }
        }
    }

    /**
     * Opens the launch URI once through Routers and then clears it, so later calls do nothing.
     */
    private fun handleRouterUri() {
        val uri = MyApp.getLaunchUri()?.let { it } ?: return
        Logger.d("MyApp.routerUri====" + MyApp.getLaunchUri())
        Routers.open(this, uri)
        MyApp.setLaunchUri(null)
    }

    /**
     * Only request code 86 with a non-empty permission list is handled. A granted location
     * permission triggers requestLocation, and any granted result ends handling. Otherwise,
     * including an empty result array, each requested permission gets a toast pointing to
     * settings; for example, CAMERA and RECORD_AUDIO both denied give two toasts.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            requestCode != 86 -> return
            permissions.isEmpty() -> return
            grantResults.isNotEmpty() -> {
                if (permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestLocation()
                    }
                }
                if (permissions[0] == Manifest.permission.ACCESS_COARSE_LOCATION) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestLocation()
                    }
                }
                for (grantResult in grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                }
            }
            else -> {
            }
        }
        for (permission in permissions) {
            var message = ""
            when {
                permission == Manifest.permission.ACCESS_FINE_LOCATION -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启定位权限。"
                permission == Manifest.permission.READ_EXTERNAL_STORAGE -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启读写权限。"
                permission == Manifest.permission.CALL_PHONE -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启拨打电话权限。"
                permission == Manifest.permission.CAMERA -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启相机权限。"
                permission == Manifest.permission.WRITE_EXTERNAL_STORAGE -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启读写权限。"
                permission == Manifest.permission.RECORD_AUDIO -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启录音权限。"
                permission == Manifest.permission.READ_CONTACTS -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启读取联系人权限。"
                else -> message = "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例学堂”，开启权限。"
            }
            val toast = Toast.makeText(this@MainActivity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The fragment list, tab entities and adapter share one index: 0 home, 1 study, 2
     * MessageTabFragment, 3 MyFragment. An offscreen limit of 4 keeps all pages alive.
     * applyStartTab runs after the pager is set, so its tab choice overrides the default of 0.
     */
    private fun initView() {
        mFragments.add(HomeFragment())
        mFragments.add(StudyFragment())
        mFragments.add(MessageTabFragment())
        mFragments.add(MyFragment())
        mainViewPager.offscreenPageLimit = 4
        mainViewPager.adapter = MainPagerAdapter(supportFragmentManager)
        for (i in tabTitles.indices) {
            tabEntities.add(SimpleTabEntity(tabTitles[i], tabUnselectedIcons[i],
                    tabSelectedIcons[i]))
        }
        bottomCommon.setTabData(tabEntities)
        bottomCommon.setOnTabSelectListener(MainTabSelectListener(this))
        mainViewPager.addOnPageChangeListener(MainPageChangeListener(this))
        mainViewPager.currentItem = 0
        applyStartTab()
        playAudioIV.setOnClickListener(PlayAudioClickListener(this))
        audio_close_btn.setOnClickListener(MainFloatAudioCloseListener(this))
        float_audioRL.setOnClickListener(PlayerClickListener(this))
        video_close_btn.setOnClickListener(FloatVideoCloseListener(this))
        float_videoRL.setOnClickListener(MediaFromClickListener(this))
        // The activity receives seek bar events, so onStopTrackingTouch performs the seek and
        // onProgressChanged detects the end of the track.
        seekBar!!.setOnSeekBarChangeListener(this)
    }

    /**
     * Serves the fixed fragment list. Positions must also stay below the size of tabTitles, which
     * getPageTitle indexes.
     */
    private inner class MainPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }
    }

    /**
     * Caches a watch record only if the player has a duration, the span started in the past, the
     * position lies within the track and has moved past the baseline, and this span wasn't sent
     * yet. Example: baseline 10,000 ms, position 40,000 ms, duration 300,000 ms and a new
     * playStartTime pass; a second call with the same playStartTime doesn't.
     */
    private fun uploadWatchStats(pause: Boolean = false) {
        if (audioPlayerHelper != null) {
            if (audioPlayerHelper!!.player.duration > 0 && playStartTime < System.currentTimeMillis()
                && audioPlayerHelper!!.player.currentPosition <= audioPlayerHelper!!.player.duration
                && playPosition < audioPlayerHelper!!.player.currentPosition
                && lastReportedStartTime != playStartTime) {
                lastReportedStartTime = playStartTime
                MyApp.getInstance().cacheEventRecord(buildWatchParams(pause))
            }
        }
    }

    /**
     * Builds the record in seconds from millisecond fields, so a position of 95,400 ms gives 95.
     * lesson_type is 1 with a classId and 2 without; scene is 2 when hasSingle is true and 1
     * otherwise. With pause true, the full duration is reported as end progress. Blank user or
     * course ids become 0.
     */
    private fun buildWatchParams(pause: Boolean = false): Map<String, Any> {
        return mapOf(
            "user_id" to if (UserController.getUserInfo().user.id.isBlank()) 0 else
                Integer.parseInt(UserController.getUserInfo().user.id),
            "media_type" to 2,
            "class_id" to classId,
            "course_id" to if (currentLesson.courseId.isNotBlank()) Integer.parseInt(currentLesson.courseId) else 0,
            "lesson_type" to if (classId != 0) 1 else 2,
            "lesson_id" to lessonId,
            "start_time" to playStartTime / 1000,
            "end_time" to System.currentTimeMillis() / 1000,
            "speed" to (audioPlayerHelper?.speed ?: 1.0),
            "watch_start_progress" to playPosition / 1000,
            "watch_end_progress" to if (pause) audioPlayerHelper!!.player.duration / 1000 else
                audioPlayerHelper!!.player.currentPosition / 1000,
            "media_duration" to audioPlayerHelper!!.player.duration / 1000,
            "scene" to if (currentLesson.hasSingle == true) 2 else 1
        )
    }

    /**
     * A second press within 2000 ms exits. Presses 1500 ms apart exit; presses 2500 ms apart only
     * show the hint again and restart the window.
     */
    override fun onBackPressed() {
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, getStringFromId(R.string.back_tips), Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    /**
     * Order matters here. EventBus is registered before anything posts, and downloadManager must
     * exist before checkNetworkState. initView sets the start tab before the intent's "index" is
     * applied. restorePlayerState sets currentLesson before loadLessonsFromPrefs matches it to
     * audioIndex.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        EventBus.getDefault().register(this)
        AppConfig.isFirstEnter = false
        PermissionUtils.requestAllPermissions(this)
        updateNetworkType()
        downloadManager = DownLoadManager.getInstance(DownLoadDbHelper(this))
        downloadManager?.registerObserver(downloadObserver)
        checkNetworkState()
        initView()
        registerSobotReceiver()
        restorePlayerState()
        loadNotice()
        loadLessonsFromPrefs()
        requestLocation()
        refreshScoreBadge()
        registerNetChangeReceiver()
        handleRouterUri()
        handlePushMessage()
        val index = intent?.getIntExtra("index", mainViewPager.currentItem) ?: 0 // 未指定时保留链接选中的 tab（applyStartTab）
        bottomCommon.currentTab = index
        mainViewPager.currentItem = index
        fromLauncher = intent.getIntExtra("fromLauncher",0)
    }

    /**
     * Reselects the tab from the "index" extra (defaulting to 0), lets applyStartTab override it,
     * and reloads the float bar from preferences.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val index = intent?.getIntExtra("index", 0) ?: 0
        bottomCommon.currentTab = index
        mainViewPager.currentItem = index
        this.applyStartTab()
        this.restorePlayerState()
    }

    /**
     * On back, if the audio float bar is visible and playing, both watch reports are sent before
     * the default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        run {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (float_audioRL != null && float_audioRL!!.visibility == View.VISIBLE && mediaController != null) {
                    val state = mediaController!!.playbackState
                    if (state != null && state.state == PlaybackStateCompat.STATE_PLAYING) {
                        uploadWatchStats()
                        uploadPlayDuration()
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Refreshes the message badge on each resume for non-guests; guests return right after
     * isResumed is set.
     */
    override fun onResume() {
        run {
            super.onResume()
            isResumed = true
            if (UserController.isGuest()) {
                return
            }
            isSchoolMateFragmentInitialized()
            refreshMessageBadge(0)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Reads the lesson that saveFloatState stored in "MediaDisable". Without the isFloatAble flag,
     * or with a blank courseId, both float bars are hidden. Otherwise currentLesson is rebuilt and
     * shown through showLessonPlayer, which writes the same values back.
     */
    private fun restorePlayerState() {
        val prefs = getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("isFloatAble", false)) {
            float_audioRL.visibility = View.GONE
            float_videoRL.visibility = View.GONE
            return
        }
        val courseId = prefs.getString("courseId", "")
        if (courseId.isNullOrBlank()) {
            float_audioRL.visibility = View.GONE
            float_videoRL.visibility = View.GONE
            return
        }
        val lessonId = prefs.getString("lessonId", "")
        val lessonName = prefs.getString("name", "")
        val cover = prefs.getString("cover", "")
        val progress = prefs.getInt("progress", 0)
        val isVideo = prefs.getBoolean("isVideo", false)
        val duration = prefs.getInt("duration", 0)
        val speed = prefs.getFloat("speed", 1.0f)
        val playType = prefs.getInt("playType", 0)
        val materialPath = prefs.getString("materialPath", "")
        courseType = prefs.getInt("course_type", 0)
        shareTitle = prefs.getString("share_title", "") ?: ""
        shareQrCode = prefs.getString("share_qrcode", "") ?: ""
        shareUrl = prefs.getString("share_url", "") ?: ""
        mediaFrom = prefs.getInt("mediaFrom", -1)
        classId = prefs.getInt("class_id", 0)
        val downloadInfoStr = prefs.getString("downloadInfo", "")
        // The download list and index are restored only when a list was saved, since
        // saveFloatState writes them only for a non-empty list.
        if (!downloadInfoStr.isNullOrEmpty()) {
            downloadInfos = Gson().fromJson<MutableList<DownLoadInfo>>(downloadInfoStr, object :
                TypeToken<MutableList<DownLoadInfo>>() {}.type)
            downloadIndex = prefs.getInt("downloadIndex", 0)
        }
        currentLesson = Lessons.Lesson()
        currentLesson.id = lessonId.toString()
        currentLesson.courseId = courseId
        currentLesson.name = lessonName ?: ""
        currentLesson.cover = cover ?: ""
        currentLesson.videoTime = progress
        currentLesson.duration = duration
        currentLesson.speed = speed
        currentLesson.playType = playType
        currentLesson.materialPath = materialPath
        currentLesson.isVideo = isVideo
        isVideoLesson = isVideo
        showLessonPlayer(courseId, lessonId ?: "", lessonName ?: "", cover ?: "", progress, duration,
                speed, playType, materialPath ?: "", isVideo,courseType ,shareTitle,shareQrCode,shareUrl,mediaFrom,classId,downloadInfos,downloadIndex)
    }

    /**
     * Binds on each start; setup happens in onServiceConnected once the service is connected.
     */
    override fun onStart() {
        run {
            super.onStart()
            bindService(Intent(this, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Source marker for the lesson, persisted as "mediaFrom" with -1 when absent.
     * uploadPlayDuration sends it along with a flag that is 1 only when it is 0.
     */
    internal var mediaFrom = -1
    /**
     * First saves the current position into the float state while the player is still available.
     * It then unregisters callbacks, unbinds and stops the service, and removes the receivers,
     * observer and location listener registered earlier.
     */
    override fun onDestroy() {
        audioPlayerHelper?.apply {
            if (player != null) {
                currentLesson.videoTime = player.currentPosition.toInt()
                this@MainActivity.saveFloatState(floatAudioShown,currentLesson.courseId, currentLesson.id,
                        currentLesson.name, currentLesson.cover, currentLesson.videoTime,
                        currentLesson.duration, currentLesson.speed, currentLesson.playType, currentLesson
                    .materialPath ?: "",isVideoLesson,courseType,shareTitle,shareQrCode,shareUrl,mediaFrom,classId,downloadInfos,downloadIndex)
            }
        }
        mediaController?.unregisterCallback(mediaControllerCallback)
        mediaController = null
        audioPlayerHelper?.setListener(null)
        unbindService(this)
        stopService(Intent(this, AudioPlayerService::class.java))
        EventBus.getDefault().unregister(this)
        unregisterReceiver(messageReceiver)
        downloadManager?.removeObserver(downloadObserver)
        downloadManager?.release()
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(locationListener)
        unregisterReceiver(netChangeReceiver)
        audioPlayerHelper?.release(this)
        super.onDestroy()
    }

    /**
     * Counterpart of unregisterReceiver(messageReceiver) in onDestroy.
     */
    fun registerSobotReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("sobot_unreadCountBrocast")
        registerReceiver(messageReceiver, intentFilter)
    }

    /**
     * Stores "HAS_SHOW" under "SchoolMate_IsOnLine" before opening AlumnusActivity1.
     */
    internal fun openAlumnus() {
        saveString2LocalSharedPreferences("SchoolMate_IsOnLine", "HAS_SHOW")
        startActivity<AlumnusActivity1>()
    }

    /**
     * Called from initView and from onNewIntent.
     */
    private fun applyStartTab() {
        val target = sTargetTab
        if (target == "lesson") {
            bottomCommon.currentTab = 1
            mainViewPager.currentItem = 1
            return
        }
        val guidePage = sGuidePage
        if (!(guidePage != null && guidePage.contains("chhguide"))) {
            return
        }
        startActivity<RecommendActivity>()
    }

    /**
     * Asks the server for unread counts. Without the "SchoolMateMadule" preference, tab 2 always
     * gets a dot. Otherwise schoolMateCount plus unreadCount decides: 0 + 3 shows the dot and a
     * launcher badge of 3, while 0 hides both. MyApp's unread and apply counts are stored, with
     * zero or negative values stored as 0.
     */
    private fun refreshMessageBadge(schoolMateCount: Int) {
        httpRequest(getApiStores().getMessagesCount(),
                {
                    if (getStringFromLocalSharedPreferences("SchoolMateMadule").isNullOrEmpty()) {
                        bottomCommon.showDot(2)
                    } else {
                        val count = schoolMateCount + it!!.unreadCount
                        if (count > 0) {
                            bottomCommon.showDot(2)
                            BadgeUtils.showBadge(this, count, R.mipmap.ic_launcher_round)
                        } else {
                            bottomCommon.hideMsg(2)
                            BadgeUtils.showBadge(this, 0, R.mipmap.ic_launcher_round)
                        }
                    }
                    it?.let {
                        if (it.unreadCount > 0) {
                            MyApp.unreadCount = it.unreadCount
                        } else {
                            MyApp.unreadCount = 0
                        }
                        if (it.apply_count > 0) {
                            MyApp.applyCount = it.apply_count
                        } else {
                            MyApp.applyCount = 0
                        }
                    }
                }, MainActivityGetMessagesCountClosure2)
    }

    /**
     * When the audio float bar is visible and playing, a watch record for the span so far is
     * stashed in MyApp.extraParams.
     */
    override fun onStop() {
        run {
            super.onStop()
            if (float_audioRL == null || float_audioRL!!.getVisibility() != View.VISIBLE || mediaController == null) {
                return
            }
            val state = mediaController!!.getPlaybackState()
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING && audioPlayerHelper != null) {
                MyApp.extraParams = buildWatchParams()
            }
        }
    }

    /**
     * The bar works in seconds, so progress 30 seeks to 30,000 ms. Dragging to the very end runs
     * onCompletion by hand. A max of 0 means no track length was set, and the drag is ignored.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar.max != 0) {
            Logger.d("seekBar.progress===" + seekBar.progress)
            audioPlayerHelper!!.player.seekTo(seekBar.progress.toLong() * 1000)
            if (seekBar.progress == seekBar.max) {
                Logger.d("手动拽到最后===")
                onCompletion(audioPlayerHelper!!.player)
            }

        }

    }

    /**
     * Guests skip both requests. A notice flag of "1" opens the member-update dialog. Group
     * notices are handled by MainActivityGetGroupNoticeClosure, which is given this activity
     * first.
     */
    private fun loadNotice() {
        if (UserController.isGuest()) {
            return
        }
        httpRequest(getApiStores().getNotice(), {
            val parser = JsonParser()
            if (it != null && parser.parse(it.toString()).isJsonObject) {
                val jsonObject = parser.parse(it.toString()).asJsonObject
                val notice = jsonObject.get("is_notice_member_update").asString
                if (notice == "1") {
                    DialogHelper.showCommonDialog(this, VipCentreCallback(this))
                }
            }
        }, MainActivityGetNoticeClosure2)
        httpRequest(getApiStores().getGroupNotice(), MainActivityGetGroupNoticeClosure().also { it.activity = this }, MainActivityGetGroupNoticeClosure2)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Treats the last two positions as the end: with a max of 300, both 299 and 300 upload with
     * pause true. The span guard in uploadWatchStats keeps this to a single upload.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (progress == seekBar.max || progress + 1 == seekBar.max) {
            Logger.d("自动播放完成上传")
            uploadWatchStats(true)
        }
    }

    /**
     * Handles scan results for request codes 10002 and 10001, only when the result is RESULT_OK.
     * Only 10002 accepts activity sign-up codes. Both open profile pages for homepage codes and
     * send any other code to appScan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002 && data != null) {
                val qrCodeValue = data.getStringExtra("codedContent")!!
                if (qrCodeValue.contains("type=activity")) {
                    val activityMap = UrlCodec.parse(qrCodeValue)
                    // Sign-up sends the user's mobile number and id together with the "id"
                    // parameter parsed from the scanned URL.
                    httpRequest(apiStoresSmallActivity.getActivitySingUp(UserController
                        .getUserInfo().user
                        .mobile, UserController.getUserInfo().user.id, activityMap["id"].toString()),
                        MainActivityOnActivityResultClosure, MainActivityOnActivityResultClosure2)
                } else if (qrCodeValue.contains("view/homepage")) {
                    // The user id is everything after "userId=", which is 7 characters long;
                    // ".../view/homepage?userId=42" yields "42".
                    val queryId = qrCodeValue.substring(qrCodeValue.indexOf("userId=") + 7, qrCodeValue.length)
                    if (UserController.isGuest()) {
                        startActivity<GuestModeActivity>()
                        return
                    }
                    if (UserController.getUserInfo().user.id == queryId) {
                        startActivity<PersonalPageActivity>("user_id" to queryId)
                    } else {
                        startActivity<OtherPersonalPageActivity>("user_id" to queryId)
                    }
                } else {
                    val targetId = data.getStringExtra("target_id")
                    // When the scanner passes a target_id, the code must contain it; otherwise it
                    // is rejected as unknown.
                    if (!targetId.isNullOrEmpty()) {
                        if (!qrCodeValue.contains(targetId)) {
                            AppUtils.showActivityIconToast(this, "未知二维码", null)
                            return
                        }
                    }
                    if (qrCodeValue.isNotEmpty()) {
                        httpRequest(getApiStores().appScan(mapOf("value" to qrCodeValue)), {
                            AppUtils.showActivityIconToast(this, "签到成功", R.drawable.ic_btn_inviter)
                        })
                    }
                }
            }
            // Same handling as above, without the activity sign-up branch.
            if (requestCode == 10001) {
                if (data != null) {
                    val qrCodeValue = data.getStringExtra("codedContent")!!
                    if (qrCodeValue.contains("view/homepage")) {
                        val queryId = qrCodeValue.substring(qrCodeValue.indexOf("userId=") + 7, qrCodeValue.length)
                        if (UserController.isGuest()) {
                            startActivity<GuestModeActivity>()
                            return
                        }
                        if (UserController.getUserInfo().user.id == queryId) {
                            startActivity<PersonalPageActivity>("user_id" to queryId)
                        } else {
                            startActivity<OtherPersonalPageActivity>("user_id" to queryId)
                        }
                    } else {
                        val targetId = data.getStringExtra("target_id")
                        if (!targetId.isNullOrEmpty()) {
                            if (!qrCodeValue.contains(targetId)) {
                                AppUtils.showActivityIconToast(this, "未知二维码", null)
                                return
                            }
                        }


                        if (qrCodeValue.isNotEmpty()) httpRequest(getApiStores().appScan(mapOf("value" to qrCodeValue)), {
                            AppUtils.showActivityIconToast(this, "签到成功", R.drawable.ic_btn_inviter)
                        })
                    }
                }
            }
        }
    }

    /**
     * Only fills networkType while it is still -2. A connected network that is neither Wi-Fi nor
     * mobile keeps -2.
     */
    private fun updateNetworkType() {
        if (networkType == -2) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                networkType = -2
            } else if (NetworkUtils.isWifiConnected(this)) {
                networkType = 1
            } else if (NetworkUtils.isMobileConnected(this)) {
                networkType = 2
            }
        }
    }

    /**
     * Returns the field itself, so callers see and change the same list.
     */
    fun getHomeGroupNotices(): ArrayList<HomeGroupNoticeBean> {
        return homeGroupNotices
    }

    internal fun showGroupNotices(notices: ArrayList<HomeGroupNoticeBean>) {
        DialogHelper.showNoticeDialog(this, notices, MainActivityCallback(this))
    }

    /**
     * With n lessons, indexes below n - 1 skip to the next track (0 and 1 of 3). The last one
     * stops playback, shows the play icon, pins the bar at max and reports the duration.
     */
    override fun onCompletion(mediaPlayer: IjkMediaPlayer) {
        val currentIndex = audioPlayerHelper?.currentIndex!!
        if (currentIndex < lessonsList.size - 1) {
            mediaController!!.transportControls.skipToNext()
        } else {
            playAudioIV.setImageResource(R.drawable.carddetail_play)
            mediaController?.transportControls!!.pause()
            MyApp.setFloatAudioPlaying(false)
            seekBar.progress = seekBar.max
            currentLesson.playType = 0
            uploadPlayDuration()
        }
    }

    /**
     * Sends one duration report per play span. reportedStartTime is updated before the player
     * check, so a span is never retried. watchTime is wall time since playStartTime (60,000 ms
     * gives "60"); play position and duration are also converted to seconds.
     */
    internal fun uploadPlayDuration() {
        if (reportedStartTime != playStartTime) {
            reportedStartTime = playStartTime
            if (audioPlayerHelper == null || audioPlayerHelper!!.player == null) {
                return
            }
        } else {
            return
        }
        val apiStores = getApiStores()
        val courseId = currentLesson.courseId
        val lessonId = lessonId.toString()
        val watchTime = ((System.currentTimeMillis() - playStartTime) / 1000).toString()
        val playTime = ((audioPlayerHelper!!.player.currentPosition / 1000).toString())
        val videoDuration = ((audioPlayerHelper!!.player.duration / 1000).toString())
        httpRequest(apiStores.putDuration(courseId, lessonId, watchTime, playTime, videoDuration,
                mediaFrom, if (mediaFrom == 0) 1 else 0, classId),
                MainActivityPutDurationClosure, MainActivityPutDurationClosure2)
    }

    /**
     * playStartTime of the last span handed to uploadPlayDuration.
     */
    private var reportedStartTime: Long = 0

    /**
     * Reverse-geocodes to one address and stores country, province, city and sub-locality in
     * "chh_settings"; commit writes synchronously. Geocoder I/O failures are only printed.
     */
    internal fun saveCityFromLocation(lat: Double, lng: Double) {
        val geocoder = Geocoder(this)
        try {
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            if (!addresses.isEmpty()) {
                val address = addresses[0]
                val sp = getSharedPreferences("chh_settings", Context.MODE_PRIVATE).edit()
                sp.putString("country", address.countryName)
                sp.putString("province", address.adminArea)
                sp.putString("city", address.locality)
                sp.putString("subLocality", address.subLocality)
                sp.commit()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Short form: writes only isFloatAble and isVideo, leaving the saved lesson fields in place
     * for restorePlayerState.
     */
    internal fun saveFloatState(isFloatAble: Boolean, isVideo: Boolean) {
        floatAudioShown = isFloatAble
        val prefs = getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isFloatAble", isFloatAble)
        editor.putBoolean("isVideo", isVideo)
        editor.apply()
    }

    /**
     * Replaces lessonsList with the event's audio lessons and persists them. It then reparses the
     * stored JSON, so lessonsList and audioIndex come from the same data.
     */
    private fun getLessens(event: CourseShareInfo) {
        saveLessonsJson(lessonsList, event)
        loadLessonsFromPrefs()
    }

    /**
     * An empty preference leaves lessonsList unchanged. Otherwise the list is rebuilt and
     * audioIndex set to the last position whose id matches currentLesson.id; with no match,
     * audioIndex keeps its old value.
     */
    private fun loadLessonsFromPrefs() {
        lessonsJson = getStringFromLocalSharedPreferences("lessonsData")
        if (lessonsJson.isEmpty()) return
        val array = JsonParser().parse(lessonsJson).asJsonArray
        lessonsList.clear()
        for (e in array) {
            val lesson = Gson().fromJson<Lessons.Lesson>(e, Lessons.Lesson::class.java)
            lessonsList.add(lesson)
        }
        for (i in 0 until lessonsList.size) {
            if (lessonsList[i].id == currentLesson.id) {
                audioIndex = i
            }
        }
    }

    private fun saveLessonsJson(titles: ArrayList<Lessons.Lesson>, event: CourseShareInfo) {
        titles.clear()
        titles.addAll(event.courseaudio)
        val lessonsJson = Gson().toJson(titles)
        // Compared with the string last read from preferences, so an identical list isn't
        // rewritten.
        if (lessonsJson == this.lessonsJson) {
            return
        }
        saveString2LocalSharedPreferences("lessonsData", lessonsJson)
    }

    /**
     * Full form: writes every field that restorePlayerState reads. The download list and index are
     * written only for a non-empty list.
     */
    private fun saveFloatState(isFloatAble: Boolean, courseId: String, lessonId: String, lessonName: String,
                               cover: String, progress: Int, duration: Int, speed: Float, playType: Int,
                               materialPath: String, isVideo: Boolean,courseType:Int,shareTitle:String,shareQrCode:String, shareUrl:String
                                   ,mediaFrom:Int,classId:Int ,downloadInfos:List<DownLoadInfo>?
                               ,downloadIndex:Int?) {
        floatAudioShown = isFloatAble
        val prefs = getSharedPreferences("MediaDisable", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isFloatAble", isFloatAble)
        editor.putBoolean("isVideo", isVideo)
        editor.putString("courseId", courseId)
        editor.putString("lessonId", lessonId)
        editor.putString("name", lessonName)
        editor.putString("cover", cover)
        editor.putInt("progress", progress)
        editor.putInt("duration", duration)
        editor.putFloat("speed", speed)
        editor.putInt("playType", playType)
        editor.putString("materialPath", materialPath)
        editor.putInt("course_type", courseType)
        editor.putString("share_title", shareTitle)
        editor.putString("share_qrcode", shareQrCode)
        editor.putString("share_url", shareUrl)
        editor.putInt("mediaFrom", mediaFrom)
        editor.putInt("class_id", classId)
        if (downloadInfos!=null && downloadInfos.size>0) {
            editor.putString("downloadInfo", Gson().toJson(downloadInfos))
            editor.putInt("downloadIndex", downloadIndex ?: 0)
        }
        editor.apply()
    }




    /**
     * Fills the video or the audio float bar and hides the other, converting times from ms to
     * seconds (a duration of 180,000 gives a max of 180). For audio without a bound helper, the
     * seek bar is left to onServiceConnected through needLoadPlaylist. The arguments are then
     * persisted with isFloatAble true.
     */
    private fun showLessonPlayer(courseId: String, lessonId: String,  lessonName: String,
                                 cover: String,videoTime: Int, duration: Int,
                                 speed: Float,playType: Int, materialPath: String,
                                 isVideo:Boolean, courseType: Int,
                                 shareTitle: String, shareQrCode: String, shareUrl: String,
                                 mediaFrom: Int,classId: Int, downloadInfos: List<DownLoadInfo>?
                                 ,downloadIndex: Int?) {
        if (isVideo){
            video_title.text = lessonName
            video_title.isSelected = true
            video_time.text = AppUtils.formatElapsedTime(duration / 1000)
            playIV_video.setImageResource(R.drawable.carddetail_play)
            Glide.with(this).load(cover).transition(DrawableTransitionOptions.withCrossFade()).into(video_cover)
            float_audioRL.visibility = View.GONE
            float_videoRL.visibility = View.VISIBLE
            seekBar_video.max = duration / 1000
            seekBar_video.progress = videoTime / 1000
            seekBar_video.progress = videoTime / 1000
            // The video bar only displays progress; it can't be dragged.
            seekBar_video.isEnabled = false
            seekBar_video.postInvalidate()
        }else{
            audio_title.text = lessonName
            audio_title.isSelected = true
            Glide.with(this).load(cover).transition(DrawableTransitionOptions.withCrossFade()).into(audio_cover)
            float_audioRL.visibility = View.VISIBLE
            float_videoRL.visibility = View.GONE
            if (audioPlayerHelper == null) {
                needLoadPlaylist = true
            } else {
                seekBar.max = duration / 1000
                seekBar.progress = videoTime / 1000
                audio_time.text = AppUtils.formatElapsedTime(duration / 1000)
                seekBar.postInvalidate()
            }
            // playType 1 shows the pause icon, marks the float audio as playing and may show the
            // first network toast.
            if (playType == 1) {
                MyApp.setFloatAudioPlaying(true)
                MyApp.setKpSoundOn(false)
                showNetworkToast(audioPlayerHelper?.playWhenReady)
                playAudioIV.setImageResource(R.drawable.carddetail_pause)
            }else{
                playAudioIV.setImageResource(R.drawable.carddetail_play)
            }
        }
        saveFloatState(true, courseId, lessonId, lessonName, cover, videoTime, duration, speed,
                playType, materialPath, isVideo,courseType,shareTitle,shareQrCode,shareUrl,mediaFrom,classId, downloadInfos,downloadIndex)
    }

}
