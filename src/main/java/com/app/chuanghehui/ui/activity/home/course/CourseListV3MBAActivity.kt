package com.app.chuanghehui.ui.activity.home.course

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.ui.activity.ProjectionActivity
import com.app.chuanghehui.ui.activity.my.DownloadCourseDetailActvity
import com.app.chuanghehui.ui.view.MyCommTabLayout
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

/**
 * 学院（MBA）课程视频页：课时分页列表、免费课时试看、投屏、分享与学习进度上报。
 */
class CourseListV3MBAActivity : BaseActivity() {
    @JvmField var courseId = ""
    @JvmField var courseBean: CourseBean? = null
    @JvmField val lessons: ArrayList<Lessons.Lesson> = ArrayList()
    @JvmField var currentIndex = 0
    @JvmField var lelinkServiceInfo: LelinkServiceInfo? = null
    var handler: Handler? = null
    val msgPrepare = 1
    val msgConnected = 2
    val msgConnectFailed = 3
    val msgUnused = 4
    var isCastActive = false
    var isCastResumePending = false
    var isFirstPlay = true
    var isAutoNext = true
    var lessonsParam = 0
    val lessonPage = LessonPage()
    var lessonAdapter: MbaLessonAdapter? = null
    var sentences: ArrayList<CourseBean.Sentence> = ArrayList()
    var knowledgeCard = CourseBean.Knowledge_card()
    lateinit var mWakeLock: PowerManager.WakeLock
    lateinit var knowledgeInflateView: View
    lateinit var inflateView: View
    internal var classId = 0
    internal var playType = 0
    internal var playerState = 0
    internal var shareSent = false
    internal var lastRecordTime: Long = 0
    internal var playStartTime: Long = 0
    internal var watchStartProgress = 0
    internal var contentTab = 0
    internal val tabMaterials = "资料"
    internal val tabExercises = "练习"
    internal val tabCases = "案例"
    private var lessonId = ""
    private var startDuration = 0
    private var playSpeed = 1.0f
    private var recordPending = false
    private var castStarting = false
    private var pauseTime: Long = 0
    private var lastPosition = 0

    val superPlayer: SuperPlayer get() = findViewById(R.id.superPlayer)
    val playingLesson: Lessons.Lesson get() = lessons[currentIndex]
    /** 非 Wi-Fi 时是否允许直接播放 */
    val isNonWifiPlayAllowed: Boolean get() = getSharedPreferences("chh_settings", Context.MODE_PRIVATE).getBoolean("videoplay_no_wifi", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_course_list_v3_mba)
        courseId = intent.getStringExtra("courseId") ?: intent.getStringExtra("id") ?: ""
        lessonId = intent.getStringExtra("lessonId") ?: ""
        startDuration = intent.getIntExtra("startDuration", 0)
        playSpeed = intent.getFloatExtra("speed", 1.0f)
        playType = intent.getIntExtra("playType", 0)
        classId = intent.getIntExtra("class_id", 0)
        lessonsParam = classId
        mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "chh:mba")
        handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            when (msg.what) {
                msgConnected -> startCastPlayback()
                msgConnectFailed -> toastCenter("${msg.obj}连接失败")
            }
            true
        })
        knowledgeInflateView = TextView(this)
        inflateView = TextView(this)
        initViews()
        LelinkSourceSDK.getInstance().bindSdk(this, "", "", BindSdkCallback(this))
        loadCourse()
    }

    private fun initViews() {
        val listView = ListView(this)
        lessonAdapter = MbaLessonAdapter()
        listView.adapter = lessonAdapter
        listView.onItemClickListener = CourseLessonItemClickListener(this)
        findViewById<LinearLayout>(R.id.ll_content1).addView(listView)
        (findViewById<View>(R.id.tabLayout) as? MyCommTabLayout)?.let {
            it.setTabData(listOf(SimpleTabEntity(tabMaterials, 0, 0), SimpleTabEntity(tabExercises, 0, 0), SimpleTabEntity(tabCases, 0, 0)))
            it.setOnTabSelectListener(MbaTabSelectListener(this))
        }
        findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).setScrollListener(CourseListV3MBATitleScrollListener(this))
        superPlayer.setSpeed(playSpeed)
        superPlayer.setOnPlayStateListener(CourseListV3MBAPlayerCallback(this))
        superPlayer.setOnPreparedListener(CoursePlayerPreparedListener(this))
        superPlayer.setOnCastClickListener(MbaPlayerProjectionListener(this))
        superPlayer.setOnCastControlListener(MbaPlayerListener(this))
        superPlayer.setOnShareClickListener(MbaPlayerShareListener(this))
        superPlayer.setOnDownloadClickListener(CourseMbaPlayerListener(this))
        superPlayer.setOnErrorListener(MbaPlayerErrorListener(this))
        superPlayer.setOnBackListener(CourseListV3MBAPlayerListener(this))
        superPlayer.setOnNextListener(CourseMbaNextVideoCallback(this))
        superPlayer.setOnSpeedChangeListener(MbaSpeedCallback(this))
        superPlayer.setOnAudioListener(MbaPlayerCallback(this))
        superPlayer.setOnCompletionListener(com.superplayer.library.a_2 { runOnUiThread(MbaLastVideoCheckTask(this)) })
    }

    private fun loadCourse() {
        DialogHelper.showLoading(this)
        httpRequest(apiStores.getCourseDetail(courseId, classId), {
            DialogHelper.dismissLoading()
            courseBean = it
            sentences = it.sentences
            knowledgeCard = it.knowledge_card
            findViewById<TextView>(R.id.tv_ppt_title)?.text = it.name
            LessonListLoader(this).onRetry(1, 100)
        }, {
            DialogHelper.dismissLoading()
            playerState = -1
        })
    }

    /** 首次进入：播放指定课时或第一节 */
    fun selectCurrentLesson() {
        currentIndex = lessons.indexOfFirst { it.id == lessonId }.coerceAtLeast(0)
        if (startDuration > 0) lessons[currentIndex].videoTime = startDuration / 1000
        superPlayer.a(currentIndex < lessons.size - 1)
        applyLesson(lessons[currentIndex])
    }

    /** 已购买或免费课时才播放 */
    fun applyLesson(lesson: Lessons.Lesson) {
        if (courseBean?.is_buy != true && lesson.isFree == 0) {
            toastCenter("还未购买该课程")
            return
        }
        val path = lesson.materialPath ?: return
        markPlayingLesson(lesson.id)
        superPlayer.a(getQualityUrl(path), lesson.videoTime * 1000)
        checkNetworkForPlay(isNonWifiPlayAllowed, lesson.video_size, lesson.audio_size)
    }

    fun getQualityUrl(path: String): String = if (path.endsWith(".mp4")) path.replace(".mp4", "_large.mp4") else path

    fun checkNetworkForPlay(allowed: Boolean, videoSize: Long, audioSize: Long) {
        if (!allowed && !NetworkUtils.isWifiConnected(this) && videoSize > 0) {
            superPlayer.c()
            superPlayer.d(true)
            DialogHelper.showTwoButtonDialog(this, "", "当前为非Wi-Fi网络，是否继续播放视频？", "听音频", "播放视频",
                    object : com.app.chuanghehui.base.callback.ResultCallback {
                        override fun onCallback(ob: Any) = CoursePlayCallback(this@CourseListV3MBAActivity).onCallback(if (ob == "left") "audio" else "video")
                    })
        }
    }

    fun markPlayingLesson(id: String) {
        for (l in lessons) l.is_play = l.id == id
        lessonAdapter?.notifyDataSetChanged()
    }

    fun markPlayingLesson(playType: Int) {
        if (currentIndex < lessons.size) lessons[currentIndex].playType = playType
        lessonAdapter?.notifyDataSetChanged()
    }

    fun setCurrentLesson(playType: Int) = markPlayingLesson(playType)

    fun prepareLessonSwitch() {
        playStartTime = System.currentTimeMillis()
        watchStartProgress = 0
    }

    fun runSaveWatchProgress() {
        if (currentIndex >= lessons.size) return
        val lesson = lessons[currentIndex]
        lesson.videoTime = superPlayer.currentPosition / 1000
        lesson.speed = playSpeed
        recordPending = false
    }

    fun runPutDuration() {
        if (lastRecordTime == playStartTime || playStartTime == 0L || currentIndex >= lessons.size) return
        lastRecordTime = playStartTime
        httpRequest(apiStores.putDuration(courseId, lessons[currentIndex].id,
                ((System.currentTimeMillis() - playStartTime) / 1000).toString(), (superPlayer.currentPosition / 1000).toString(),
                (superPlayer.duration / 1000).toString(), 0, 1, classId),
                CourseListV3MBAActivityPutDurationClosure, CourseListV3MBAActivityPutDurationClosure2)
    }

    fun runPrepareDownloads() {
        val bean = courseBean ?: return
        if (!bean.is_buy) {
            toastCenter("还未购买该课程")
            return
        }
        startActivity<DownloadCourseDetailActvity>("course_ID" to courseId, "class_id" to classId,
                "course_name" to bean.name, "course_author" to (bean.teachers?.firstOrNull()?.name ?: ""))
    }

    fun runShowCourseFragment() {
        showText(R.id.fragmentcontent2, courseBean?.brief ?: "")
    }

    fun runShowDetailFragment() {
        showText(R.id.fragmentcontent3, courseBean?.name ?: "")
    }

    private fun showText(id: Int, text: String) {
        val container = findViewById<FrameLayout>(id) ?: return
        container.removeAllViews()
        container.addView(TextView(this).apply { this.text = text })
    }

    fun saveShareBitmap(bitmap: Bitmap?) {
        if (bitmap != null && ImageSaver.saveBitmap(bitmap, "mba_${courseId}_${System.currentTimeMillis()}.png", this)) {
            toastCenter("已保存到相册")
        }
    }

    /** 投屏当前课时：仅已购买或免费课时 */
    fun startCastPlayback(): LelinkServiceInfo? {
        val info = lelinkServiceInfo ?: return null
        if (currentIndex >= lessons.size) return info
        if (courseBean?.is_buy != true && lessons[currentIndex].isFree == 0) return info
        castStarting = false
        isCastActive = true
        superPlayer.c()
        LelinkSourceSDK.getInstance().connect(info)
        markPlayingLesson(lessons[currentIndex].id)
        return info
    }

    fun bindCastListeners() {
        LelinkSourceSDK.getInstance().setConnectListener(LelinkConnectListener(this))
        LelinkSourceSDK.getInstance().setPlayListener(CastPlayerListener(this))
        LelinkSourceSDK.getInstance().setBrowseResultListener(BrowseListener(this))
    }

    fun setLelinkServiceInfo(info: LelinkServiceInfo?) {
        lelinkServiceInfo = info
    }

    @JvmName("applyCastActive")
    fun setCastActive(active: Boolean) {
        isCastActive = active
        castStarting = active
    }

    fun getLessons(): ArrayList<Lessons.Lesson> = lessons

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun getCourseBean(): CourseBean? = courseBean

    @JvmName("getSentenceList")
    fun getSentences(): ArrayList<CourseBean.Sentence> = sentences

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CourseListV3Activity.projectionRequestCode && resultCode == CourseListV3Activity.resultCode) {
            lelinkServiceInfo = MyApp.getCastServiceInfo()
            lelinkServiceInfo?.let {
                superPlayer.a(it.name, "", true)
                startCastPlayback()
                superPlayer.s()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!mWakeLock.isHeld) mWakeLock.acquire()
    }

    override fun onPause() {
        super.onPause()
        if (!isCastActive) superPlayer.c()
        pauseTime = System.currentTimeMillis()
        lastPosition = superPlayer.currentPosition
        runSaveWatchProgress()
        if (mWakeLock.isHeld) mWakeLock.release()
    }

    override fun onDestroy() {
        runPutDuration()
        superPlayer.j()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** 课时列表分页 */
    class LessonPage {
        var limit = 1
        var current = 1

        fun hasNext(): Boolean = current < limit

        fun finish(success: Boolean) {
            if (success && current < limit) current++
        }
    }

    /** 课时列表：未购买且非免费的课时显示锁 */
    inner class MbaLessonAdapter : BaseAdapter() {
        var isBuy: Boolean? = false

        override fun getCount(): Int = lessons.size

        override fun getItem(position: Int): Any = lessons[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val tv = convertView as? TextView ?: TextView(this@CourseListV3MBAActivity).apply { setPadding(30, 24, 30, 24) }
            val lesson = lessons[position]
            lesson.lock = isBuy != true && lesson.isFree == 0
            tv.text = (if (lesson.is_play) "▶ " else "") + (if (lesson.lock) "🔒 " else "") + lesson.name
            return tv
        }
    }

    companion object {
        fun getLessons(activity: CourseListV3MBAActivity) = activity.lessons
        fun getCourseId(activity: CourseListV3MBAActivity) = activity.courseId
        fun getClassId(activity: CourseListV3MBAActivity) = activity.classId
        fun getPlayType(activity: CourseListV3MBAActivity) = activity.playType
        fun setPlayType(activity: CourseListV3MBAActivity, type: Int) {
            activity.playType = type
        }
        fun getPlayerState(activity: CourseListV3MBAActivity) = activity.playerState
        fun getQualityUrl(activity: CourseListV3MBAActivity, path: String) = activity.getQualityUrl(path)
        fun applyLesson(activity: CourseListV3MBAActivity, lesson: Lessons.Lesson) = activity.applyLesson(lesson)
        fun checkNetworkForPlay(activity: CourseListV3MBAActivity, allowed: Boolean, videoSize: Long, audioSize: Long) =
                activity.checkNetworkForPlay(allowed, videoSize, audioSize)
        fun isNonWifiPlayAllowed(activity: CourseListV3MBAActivity) = activity.isNonWifiPlayAllowed
        fun isReady(activity: CourseListV3MBAActivity) = activity.playStartTime > 0
        fun isCastStarting(activity: CourseListV3MBAActivity) = activity.castStarting
        fun setCastActive(activity: CourseListV3MBAActivity, active: Boolean) = activity.setCastActive(active)
        fun runPrepareDownloads(activity: CourseListV3MBAActivity) = activity.runPrepareDownloads()
        fun runPutDuration(activity: CourseListV3MBAActivity) = activity.runPutDuration()
        fun runSaveWatchProgress(activity: CourseListV3MBAActivity) = activity.runSaveWatchProgress()
        fun startCastPlayback(activity: CourseListV3MBAActivity) = activity.startCastPlayback()
        fun setPlaySpeed(activity: CourseListV3MBAActivity, speed: Float) {
            activity.playSpeed = speed
            activity.superPlayer.setSpeed(speed)
        }
        fun setRecordPending(activity: CourseListV3MBAActivity, pending: Boolean) {
            activity.recordPending = pending
        }
        fun setShareSent(activity: CourseListV3MBAActivity, sent: Boolean) {
            activity.shareSent = sent
        }
        fun getLastRecordTime(activity: CourseListV3MBAActivity) = activity.lastRecordTime
        fun setLastRecordTime(activity: CourseListV3MBAActivity, time: Long) {
            activity.lastRecordTime = time
        }
        fun getPlayStartTime(activity: CourseListV3MBAActivity) = activity.playStartTime
        fun getPauseTime(activity: CourseListV3MBAActivity) = activity.pauseTime
        fun getLastPosition(activity: CourseListV3MBAActivity) = activity.lastPosition
        fun setLastPosition(activity: CourseListV3MBAActivity, position: Int) {
            activity.lastPosition = position
        }
    }
}
