package com.app.chuanghehui.ui.activity.home.course

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.model.LimitedFree
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.model.SingleCoursePayData
import com.app.chuanghehui.ui.activity.ProjectionActivity
import com.app.chuanghehui.ui.activity.my.DownloadCourseDetailActvity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.pay.SingleCoursePayActivity
import com.app.chuanghehui.ui.contact.CoursePresenterImpl
import com.app.chuanghehui.ui.contact.CourseView
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout
import com.google.gson.Gson
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity
import java.io.File

/**
 * 公开课视频播放页：课时列表、试看、投屏、分享与学习时长上报。
 */
class CourseListV3Activity : BaseActivity(), CourseView {
    @JvmField var courseId = ""
    @JvmField var courseDetail: PublicCourseDetailBeanSmall? = null
    @JvmField val chapterList: ArrayList<PublicCourseDetailBeanSmall.Chapter> = ArrayList()
    @JvmField var chapterIndex = 0
    @JvmField var weakHandler: Handler? = null
    @JvmField var lelinkServiceInfo: LelinkServiceInfo? = null
    @JvmField var castingFromLelink = false
    val lessonList: ArrayList<PublicCourseDetailBeanSmall.Chapter> get() = chapterList
    var hasCommodity = false
    var sentences: ArrayList<PublicCourseDetailBeanSmall.Sentence> = ArrayList()
    var knowledgeCard = PublicCourseDetailBeanSmall.Knowledge_card()
    lateinit var mWakeLock: PowerManager.WakeLock
    lateinit var orderListTV: TextView
    lateinit var knowledgeShareView: View
    internal var classId = 0
    internal var sourceFrom = ""
    internal var commodityId = 0
    internal var playType = 0
    internal var chapterStatus = 0
    internal var playSpeed = 1.0f
    internal var hasPlayedOnce = false
    internal var forceSaveProgress = false
    internal var skipSaveProgress = false
    internal var playStartTime: Long = 0
    internal var playStartPosition = 0
    internal var lastSavedStartTime: Long = 0
    internal var pausedTime: Long = 0
    internal var pausedPosition = 0
    internal var playStatParams: HashMap<String, Any> = HashMap()
    internal var lelinkPlayPending = false
    private var lelinkPaused = false
    private var reverseOrder = false
    private var tabIndex = 0
    private var lessonId = ""
    private var startDuration = 0
    private var chapterAdapter: ArrayAdapter<String>? = null
    private var coursePresenter: CoursePresenterImpl? = null
    private val mainHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (msg.what == MSG_DEBUG) findViewById<SuperPlayer>(R.id.superPlayer).b(msg.arg1, msg.arg2)
        true
    })

    val superPlayer: SuperPlayer get() = findViewById(R.id.superPlayer)
    val isCastingFromLelink: Boolean get() = castingFromLelink
    @get:JvmName("currentChapterValue")
    val currentChapter: PublicCourseDetailBeanSmall.Chapter get() = chapterList[chapterIndex]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_course_list_v3)
        courseId = intent.getStringExtra("courseId") ?: intent.getStringExtra("id") ?: ""
        lessonId = intent.getStringExtra("lessonId") ?: ""
        startDuration = intent.getIntExtra("startDuration", 0)
        playSpeed = intent.getFloatExtra("speed", 1.0f)
        playType = intent.getIntExtra("playType", 0)
        classId = intent.getIntExtra("class_id", 0)
        sourceFrom = intent.getStringExtra("fromAD") ?: ""
        commodityId = intent.getIntExtra("singleId", 0)
        mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "chh:course")
        weakHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg -> handleCacheMessage(msg); true })
        coursePresenter = CoursePresenterImpl(this, this)
        initViews()
        LelinkSourceSDK.getInstance().bindSdk(this, "", "", LelinkBindListener(this))
        loadCourseDetail()
        coursePresenter?.loadLimitedFree()
    }

    private fun initViews() {
        val courseListLL = findViewById<LinearLayout>(R.id.courseListLL)
        orderListTV = TextView(this).apply { text = "正序" }
        orderListTV.setOnClickListener(OrderToggleClickListener(this))
        courseListLL.addView(orderListTV)
        val listView = ListView(this)
        chapterAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        listView.adapter = chapterAdapter
        listView.onItemClickListener = CourseListV3ItemClickListener(this)
        courseListLL.addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        knowledgeShareView = TextView(this)
        superPlayer.setSpeed(playSpeed)
        superPlayer.setOnPlayStateListener(PlayerStateListener(this))
        superPlayer.setOnPreparedListener(CourseListV3PlayerListener(this))
        superPlayer.setOnCastClickListener(CourseProjectionClickListener(this))
        superPlayer.setOnShareClickListener(SuperPlayer.j { CourseListV3ShareClickListener(this).onClick(null) })
        superPlayer.setOnPlayProgressListener(TrySeeProgressListener(this))
        superPlayer.setOnDownloadClickListener(CourseDownloadClickListener(this))
        superPlayer.setOnErrorListener(PlayerErrorListener(this))
        superPlayer.setOnBackListener(CourseListPlayerListener2(this))
        superPlayer.setOnNextListener(com.superplayer.library.a_2 { runPlayNext() })
        superPlayer.setOnSpeedChangeListener(PlaybackSpeedListener(this))
        superPlayer.setOnAudioListener(PlayerControlListener(this))
        superPlayer.setOnCompletionListener(com.superplayer.library.a_2 { runOnUiThread(VideoCompletionTask(this)) })
        findViewById<View>(R.id.tvBuySingle).setOnClickListener(CourseListRefreshClickListener(this))
        findViewById<View>(R.id.includeTryOver).setOnClickListener(CourseListVipClickListener(this))
    }

    private fun loadCourseDetail() {
        DialogHelper.showLoading(this)
        val user = UserController.getLoginInfo().user
        httpRequest(apiStoresSmall.getPublicCourseDetailSmall(courseId, user.mobile ?: "", 2,
                if (user.mobile.isNullOrEmpty()) "0" else user.id), {
            DialogHelper.dismissLoading()
            setViewData(it)
        }, {
            DialogHelper.dismissLoading()
            chapterStatus = -1
        })
    }

    private fun setViewData(detail: PublicCourseDetailBeanSmall) {
        courseDetail = detail
        hasCommodity = detail.commodity != null
        commodityId = detail.commodity?.id ?: commodityId
        sentences = detail.sentences
        knowledgeCard = detail.knowledge_card
        (knowledgeShareView as TextView).text = detail.share_tip ?: ""
        chapterList.clear()
        chapterList.addAll(if (reverseOrder) detail.chapterList.reversed() else detail.chapterList)
        chapterStatus = if (chapterList.isEmpty()) -2 else 1
        findViewById<TextView>(R.id.tv_ppt_title)?.text = detail.title
        refreshChapterList()
        if (chapterList.isEmpty()) return
        chapterIndex = chapterList.indexOfFirst { it.id.toString() == lessonId }
        if (chapterIndex < 0) chapterIndex = chapterList.indexOfFirst { it.id == detail.last_watch_chapter }
        if (chapterIndex < 0) chapterIndex = 0
        if (startDuration > 0) chapterList[chapterIndex].last_watch_progress = startDuration / 1000
        runPlayChapter(chapterList[chapterIndex])
    }

    private fun refreshChapterList() {
        chapterAdapter?.let { adapter ->
            adapter.clear()
            adapter.addAll(chapterList.map {
                val lock = if (courseDetail?.is_buy == 1 || courseDetail?.user_status == 1 || it.isFree == 1 || it.is_try_see == 1) "" else "🔒 "
                (if (it.is_play) "▶ " else "") + lock + it.chapter_title
            })
            adapter.notifyDataSetChanged()
        }
    }

    /** 已购买、免费或试看课时才播放，否则显示试看结束面板 */
    fun runPlayChapter(chapter: PublicCourseDetailBeanSmall.Chapter) {
        val detail = courseDetail ?: return
        if (detail.is_buy != 1 && detail.user_status != 1 && chapter.isFree != 1 && chapter.is_try_see != 1) {
            superPlayer.c()
            superPlayer.setVisible(false)
            findViewById<View>(R.id.includeTryOver).setVisible(true)
            if (detail.is_exclusive == 1) findViewById<View>(R.id.tvBuySingle).setVisible(false)
            return
        }
        findViewById<View>(R.id.includeTryOver).setVisible(false)
        superPlayer.setVisible(true)
        chapterIndex = chapterList.indexOf(chapter).coerceAtLeast(0)
        updatePlayingLesson(chapter.id.toString())
        superPlayer.a(chapterIndex < chapterList.size - 1)
        val cached = getCachedFilePath()
        if (cached.isNotEmpty() && File(cached).exists()) {
            CourseListFetchThread(this, chapterIndex).start()
        } else {
            superPlayer.a(runConvertUrl(chapter.url), chapter.last_watch_progress * 1000)
        }
        hasPlayedOnce = true
        playStartTime = System.currentTimeMillis()
        playStartPosition = chapter.last_watch_progress * 1000
    }

    /** 下一课时（同样受购买/试看限制） */
    private fun runPlayNext() {
        if (chapterIndex >= chapterList.size - 1) return
        runSaveWatchProgress()
        runReportPlayDuration()
        runPlayChapter(chapterList[chapterIndex + 1])
    }

    private fun handleCacheMessage(msg: Message) {
        when (msg.what) {
            1000 -> if (chapterIndex < chapterList.size) superPlayer.a(getCachedFilePath(), chapterList[chapterIndex].last_watch_progress * 1000)
            2000 -> refreshChapterList()
        }
    }

    fun updatePlayingLesson(id: String) {
        for (chapter in chapterList) chapter.is_play = chapter.id.toString() == id
        refreshChapterList()
    }

    /** 已下载的课时播放本地文件 */
    fun getCachedFilePath(): String {
        if (chapterIndex >= chapterList.size) return ""
        val db = DownLoadDbHelper(this).readableDatabase
        val info = DownLoadDbHelper(this).queryByLesson(db, chapterList[chapterIndex].id, "video", classId.toString())
        return if (info != null && info.downLoad_state == 4) info.lesson_save_path else ""
    }

    fun runConvertUrl(url: String): String = if (url.endsWith(".mp4") || url.isEmpty()) url else "$url.mp4"

    fun runSaveWatchProgress() {
        if (skipSaveProgress && !forceSaveProgress) return
        forceSaveProgress = false
        if (chapterIndex >= chapterList.size) return
        val chapter = chapterList[chapterIndex]
        chapter.last_watch_progress = superPlayer.currentPosition / 1000
        chapter.speed = playSpeed
        chapter.playType = playType
        getSharedPreferences("ss_name", Context.MODE_PRIVATE).edit()
                .putString("lessonsData", Gson().toJson(chapterList.map { Lessons.Lesson(id = it.id.toString(), name = it.chapter_title, courseId = it.course_id.toString(),
                        materialPath = it.audio_url, cover = courseDetail?.course_square_url ?: "", videoTime = it.last_watch_progress * 1000, duration = it.time_length * 1000,
                        speed = it.speed, playType = it.playType, class_id = classId) })).apply()
    }

    fun runReportPlayDuration() {
        if (lastSavedStartTime == playStartTime || playStartTime == 0L || chapterIndex >= chapterList.size) return
        lastSavedStartTime = playStartTime
        coursePresenter?.putDuration(courseId, chapterList[chapterIndex].id.toString(),
                ((System.currentTimeMillis() - playStartTime) / 1000).toString(),
                (superPlayer.currentPosition / 1000).toString(), (superPlayer.duration / 1000).toString(), 0, 1, classId)
    }

    fun runExitPage() {
        runSaveWatchProgress()
        runReportPlayDuration()
        finish()
    }

    fun runShareCourse() {
        val detail = courseDetail ?: return
        superPlayer.l()
        DialogHelper.showCoursePosterDialog(this, detail.course_square_url, detail.title, "", "course",
                detail.share_url, CourseShareCallback(this))
    }

    fun runShareSentence(sentence: Any, course: PublicCourseDetailBeanSmall) {
        val item = sentence as? PublicCourseDetailBeanSmall.Sentence
        DialogHelper.showShareImageDialog(this, course.title, course.title, item?.sentence ?: sentence.toString(),
                item?.author ?: course.lecturer.name, course.share_url, CourseGoldShareCallback(this, course))
    }

    fun runSaveBitmap(bitmap: Bitmap?) {
        if (bitmap != null && ImageSaver.saveBitmap(bitmap, "course_${courseId}_${System.currentTimeMillis()}.png", this)) {
            toastCenter("已保存到相册")
        }
    }

    fun runBuildDownloadInfos() {
        val detail = courseDetail ?: return
        startActivity<DownloadCourseDetailActvity>("course_ID" to courseId, "class_id" to classId,
                "course_name" to detail.title, "course_author" to detail.lecturer.name,
                "hasSingleRight" to (detail.course_user_status == 14))
    }

    fun runShowCourseFragment() {
        val container = findViewById<FrameLayout>(R.id.fragmentContentFF) ?: return
        container.removeAllViews()
        container.addView(TextView(this).apply { text = courseDetail?.course_points ?: "" })
    }

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    fun updateStickyHeight(playType: Int) {
        findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).isNestedScrollingEnabled = playType != 1
    }

    fun getPptView(): View = knowledgeShareView

    fun getCourseId(): String = courseId

    fun getCourseDetail(): PublicCourseDetailBeanSmall? = courseDetail

    fun getChapterList(): ArrayList<PublicCourseDetailBeanSmall.Chapter> = chapterList

    fun getChapterIndex(): Int = chapterIndex

    fun setChapterIndex(index: Int) {
        chapterIndex = index
    }

    fun getCurrentChapter(): PublicCourseDetailBeanSmall.Chapter = currentChapter

    fun getWeakHandler(): Handler? = weakHandler

    fun getMainHandler(): Handler? = mainHandler

    fun getMsgDebug(): Int = MSG_DEBUG

    fun hasCommodity(): Boolean = hasCommodity

    fun getLelinkServiceInfo(): LelinkServiceInfo? = lelinkServiceInfo

    fun setLelinkServiceInfo(info: LelinkServiceInfo?) {
        lelinkServiceInfo = info
    }

    fun setCastingFromLelink(casting: Boolean) {
        castingFromLelink = casting
    }

    fun setLelinkPaused(paused: Boolean) {
        lelinkPaused = paused
        superPlayer.setScreenPause(paused)
    }

    fun startCastPlayback(): LelinkServiceInfo? = lelinkServiceInfo

    fun bindLelinkListeners() {
        LelinkSourceSDK.getInstance().setConnectListener(LelinkConnectListener(this))
        LelinkSourceSDK.getInstance().setPlayListener(LelinkPlayerListener(this))
    }

    /** 投屏当前课时：仅已购买、免费或试看课时 */
    fun startLelinkCast() {
        val info = lelinkServiceInfo ?: return
        if (chapterIndex >= chapterList.size) return
        if (courseDetail?.is_buy != 1 && courseDetail?.user_status != 1 && chapterList[chapterIndex].isFree != 1 && chapterList[chapterIndex].is_try_see != 1) return
        castingFromLelink = true
        lelinkPlayPending = false
        superPlayer.c()
        LelinkSourceSDK.getInstance().connect(info)
        updatePlayingLesson(chapterList[chapterIndex].id.toString())
    }

    /** 限时免费：标题和课程，点一门进入该课程 */
    override fun showLimitedFree(limitedFree: LimitedFree) {
        val freeLL = findViewById<LinearLayout>(R.id.horizontalCourseLL)
        freeLL.removeAllViews()
        freeLL.addView(TextView(this).apply { text = limitedFree.title })
        limitedFree.list?.forEach { course ->
            freeLL.addView(TextView(this).apply {
                text = course.title
                setOnClickListener { startActivity<CourseListV3Activity>("id" to course.id.toString()) }
            })
        }
    }

    override fun showCourseDetail(courseDetailSmall: PublicCourseDetailBeanSmall) = setViewData(courseDetailSmall)

    override fun onSingleFreeFetched() {
        loadCourseDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == projectionRequestCode && resultCode == CourseListV3Activity.resultCode) {
            lelinkServiceInfo = MyApp.getCastServiceInfo()
            if (lelinkServiceInfo != null) {
                superPlayer.a(lelinkServiceInfo!!.name, "", true)
                startLelinkCast()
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
        if (!castingFromLelink) superPlayer.c()
        pausedTime = System.currentTimeMillis()
        pausedPosition = superPlayer.currentPosition
        runSaveWatchProgress()
        if (mWakeLock.isHeld) mWakeLock.release()
    }

    override fun onDestroy() {
        runReportPlayDuration()
        superPlayer.j()
        weakHandler?.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** 投屏设备连接状态 */
    class LelinkConnectListener(val activity: CourseListV3Activity) : IConnectListener {
        override fun onConnect(serviceInfo: LelinkServiceInfo?, extra: Int) {
            activity.runOnUiThread(CastDeviceConnectTask(this, serviceInfo))
        }

        override fun onDisconnect(serviceInfo: LelinkServiceInfo?, what: Int, extra: Int) {
            activity.castingFromLelink = false
            activity.runOnUiThread { activity.superPlayer.a(serviceInfo?.name ?: "", "连接中断，已退出播放", true) }
        }
    }

    companion object {
        const val projectionRequestCode = 1001
        const val resultCode = 1002
        private const val MSG_DEBUG = 3001

        fun getProjectionRequestCode(): Int = projectionRequestCode

        /** 未购买：去 VIP 中心 */
        fun runGoBuyVip(activity: CourseListV3Activity) {
            if (UserController.isGuest()) {
                activity.startActivity<com.app.chuanghehui.ui.activity.login.GuestModeActivity>()
            } else {
                activity.startActivity<VipCentreActivity>("tabIndex" to 0)
            }
        }

        /** 单课购买 */
        fun runGoSingleCoursePay(activity: CourseListV3Activity) {
            val it = activity.courseDetail ?: return
            if (UserController.isGuest()) {
                activity.startActivity<com.app.chuanghehui.ui.activity.login.GuestModeActivity>()
                return
            }
            activity.startActivity<SingleCoursePayActivity>("payData" to SingleCoursePayData(
                    it.course_square_url, it.title, it.chapterList.size.toString(),
                    com.app.chuanghehui.commom.utils.AppUtils.formatCount(it.participant_nums) + "",
                    it.commodity?.price ?: 0, it.commodity?.unit ?: "", it.commodity?.market_price ?: 0,
                    it.commodity?.buyer_reading ?: "", activity.courseId, it.commodity?.id ?: 0, it.commodity?.code ?: ""))
        }

        fun runShareKnowledgeCard(activity: CourseListV3Activity, course: PublicCourseDetailBeanSmall) {
            DialogHelper.showCourseShareCardDialog(activity, course.title, activity.knowledgeCard.content,
                    activity.knowledgeCard.title, course.lecturer.name, course.share_url,
                    CourseKnowledgeShareCallback(activity, course))
        }

        fun runShareSentence(activity: CourseListV3Activity, sentence: Any, course: PublicCourseDetailBeanSmall) =
                activity.runShareSentence(sentence, course)

        fun runSaveBitmap(activity: CourseListV3Activity, bitmap: Bitmap?) = activity.runSaveBitmap(bitmap)

        fun runReportPlayDuration(activity: CourseListV3Activity) = activity.runReportPlayDuration()

        fun getKnowledgeCard(activity: CourseListV3Activity) = activity.knowledgeCard

        fun getSentences(activity: CourseListV3Activity) = activity.sentences

        fun getChapterList(activity: CourseListV3Activity) = activity.chapterList

        fun isReverseOrder(activity: CourseListV3Activity) = activity.reverseOrder

        /** 切换正序/倒序 */
        fun setReverseOrder(activity: CourseListV3Activity, reverse: Boolean) {
            activity.reverseOrder = reverse
            val playing = activity.chapterList.getOrNull(activity.chapterIndex)
            activity.chapterList.reverse()
            if (playing != null) activity.chapterIndex = activity.chapterList.indexOf(playing)
            activity.refreshChapterList()
            activity.orderListTV.isEnabled = true
        }

        fun getChapterStatus(activity: CourseListV3Activity) = activity.chapterStatus

        fun getPlayType(activity: CourseListV3Activity) = activity.playType

        fun setPlayType(activity: CourseListV3Activity, type: Int) {
            activity.playType = type
        }

        fun setSkipSaveProgress(activity: CourseListV3Activity, skip: Boolean) {
            activity.skipSaveProgress = skip
        }

        fun getLastSavedStartTime(activity: CourseListV3Activity) = activity.lastSavedStartTime

        fun setLastSavedStartTime(activity: CourseListV3Activity, time: Long) {
            activity.lastSavedStartTime = time
        }

        fun getPlayStartTime(activity: CourseListV3Activity) = activity.playStartTime

        fun getWeakHandler(activity: CourseListV3Activity) = activity.weakHandler

        fun getSourceFrom(activity: CourseListV3Activity) = activity.sourceFrom

        fun getClassId(activity: CourseListV3Activity) = activity.classId

        fun getCommodityId(activity: CourseListV3Activity) = activity.commodityId

        fun getCoursePresenter(activity: CourseListV3Activity) = activity.coursePresenter
    }
}
