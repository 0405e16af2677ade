/*
 * Shows the downloaded lessons of one course, split into a video list and an audio list, and lets
 * the user queue more lessons from the same course. It registers as an observer of the download
 * manager: cancel and update events, along with each resume, reload the stored entries through
 * refreshCourseView and redraw the storage bar. The "下载更多" button runs loadCourseData. That either
 * reuses lesson lists built earlier or fetches them, through the public-course API when classId is
 * 0 and the class lesson API otherwise. It then turns each lesson into DownLoadInfo entries and
 * hands both lists to the download choice dialog. For an unpurchased public course it shows a
 * purchase dialog instead.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.StorageUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.download.DownLoadCourseDetailAdapter
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_download_course_detail.*
import org.jetbrains.anko.startActivity

class DownloadCourseDetailActvity : BaseActivity(), DownLoadListener {
    /**
     * Set once in onCreate and used as the source of stored entries; a null manager makes
     * refreshCourseView return without touching the views.
     */
    private var downloadManager: DownLoadManager? = null
    /**
     * Candidate entries built from the server response for the choice dialog; null until the first
     * successful fetch, then replaced on every fetch.
     */
    private var videoDownloads: ArrayList<DownLoadInfo>? = null
    private var audioDownloads: ArrayList<DownLoadInfo>? = null
    private var videoCount: Int = 0
    private var audioCount: Int = 0
    /**
     * Header values copied from the stored entries in refreshCourseView; with several entries the
     * last one read wins.
     */
    private var chapterCount: Int = 0
    private var coverUrl: String = ""
    private var lecturerName: String = ""
    private var courseTitle: String = ""
    private val tabEntities: ArrayList<TabEntity> = ArrayList()
    /**
     * These two list instances are handed to the adapters once and only cleared and refilled
     * afterwards, so notifyDataSetChanged sees the new contents; replacing them would leave the
     * adapters showing stale lists.
     */
    private val videoCourseList = ArrayList<DownLoadInfo>()
    private val audioCourseList = ArrayList<DownLoadInfo>()
    internal var courseId = ""
    /**
     * A value of 0 (also the intent default) selects the public-course path in loadCourseData and
     * the purchase check.
     */
    private var classId: Int? = 0
    private var courseName: String? = null
    private var courseAuthor: String? = null
    private var hasSingleRight: Boolean? = null
    /**
     * Set only by fetchPublicCourse from the status fields; loadCourseData reads it to decide
     * between the purchase dialog and the download dialog.
     */
    private var purchased = false
    private var courseDetail: PublicCourseDetailBeanSmall? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_course_detail)
        // courseId keeps its empty default when the extra is missing, and that empty key is then
        // used for both the stored-entry lookup and the fetch requests.
        if (intent.hasExtra("course_ID")) {
            courseId = intent.getStringExtra("course_ID")
        }
        classId = intent.getIntExtra("class_id", 0)
        courseName = intent.getStringExtra("course_name")
        courseAuthor = intent.getStringExtra("course_author")
        hasSingleRight = intent.getBooleanExtra("hasSingleRight", false)
        setStatusBarColor()
        toolbarTitleTv?.text = "课程下载详情"
        toolBar?.setNavigationOnClickListener { this.finish() }
        toolbarRightTv?.text = "下载更多"
        toolbarRightTv?.setOnClickListener { this.loadCourseData() }
        downloadManager = DownLoadManager.getInstance(DownLoadDbHelper(this))
        // Paired with removeObserver in onDestroy so the manager stops calling back into a
        // finished activity.
        downloadManager?.registerObserver(this)
        adjustStorageBar()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up entries changed while another screen was in front.
        refreshCourseView()
    }

    /**
     * Only onCancel and onUpdate redraw the lists and storage bar; the wait, start, pause, finish
     * and fail callbacks leave the screen as it is.
     */
    override fun onWait(downLoadInfo: DownLoadInfo) {

    }

    override fun onStart2(info: DownLoadInfo) {

    }

    override fun onPause2(info: DownLoadInfo) {

    }

    override fun onCancel(info: DownLoadInfo) {
        refreshCourseView()
        adjustStorageBar()
    }

    override fun onUpdate(info: DownLoadInfo) {
        refreshCourseView()
        adjustStorageBar()
    }

    override fun onFinish(info: DownLoadInfo) {

    }

    override fun onFail(info: DownLoadInfo) {

    }

    private fun startDownload() {
        // Both lists must be non-null here; the callers only reach this after a fetch has assigned
        // them or after loadCourseData has checked them.
        DialogHelper.showDownloadChoiceDialog(this, videoDownloads!!, audioDownloads!!, NullCheckCallback())
    }

    fun refreshCourseView() {
        // Looks up stored entries by courseId and classId as a string, so a classId of 0 is passed
        // as "0"; returns early if the manager or the result is null.
        val downloadList = downloadManager?.getFinishedByKey(courseId, classId.toString()) ?: return
        videoCourseList.clear()
        audioCourseList.clear()
        // Entries whose lesson_type is neither "video" nor "audio" are counted in neither list but
        // still update the header fields.
        downloadList.forEach {
            chapterCount = it.course_chapter_num
            courseTitle = it.course_name
            coverUrl = it.course_cover_url
            lecturerName = it.course_author
            if (it.lesson_type == "video") {
                videoCourseList.add(it)
            } else if (it.lesson_type == "audio") {
                audioCourseList.add(it)
            }
        }
        videoCount = videoCourseList.size
        audioCount = audioCourseList.size

        bindCourseViews()

        // Adapters are created on the first refresh only; row clicks open the matching player with
        // the whole list and the tapped index, and delete goes straight to the manager.
        if (rv_video_course_detail.adapter == null) {
            rv_video_course_detail.adapter = DownLoadCourseDetailAdapter(this, videoCourseList, onItemClick = { position, _ ->
                startActivity<DownloadVideoPlayActivity>("data" to videoCourseList, "index" to position, "hasSingleRight" to hasSingleRight)
            }, onDeleteClick = { downLoadInfo -> downloadManager?.deleteDownload(downLoadInfo) })
        } else {
            rv_video_course_detail.adapter?.notifyDataSetChanged()
        }
        if (rv_audio_course_detail.adapter == null) {
            rv_audio_course_detail.adapter = DownLoadCourseDetailAdapter(this, audioCourseList, onItemClick = { position, _ ->
                startActivity<DownloadAudioPlayActivity>("data" to audioCourseList, "index" to position, "hasSingleRight" to hasSingleRight)
            }, onDeleteClick = { downLoadInfo -> downloadManager?.deleteDownload(downLoadInfo) })
        } else {
            rv_audio_course_detail.adapter?.notifyDataSetChanged()
        }
        // With no videos but at least one audio entry, it selects the last tab (index 1, audio,
        // since bindCourseViews always adds two) and swaps the list views. No branch here switches
        // back to video.
        if (videoCount == 0 && audioCount > 0) {
            pagerTab?.currentTab = tabEntities.size - 1
            rv_video_course_detail.visibility = View.GONE
            rv_audio_course_detail.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadManager?.removeObserver(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back always finishes the activity and reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    internal fun loadCourseData() {
        // Cached lists are reused only when both are non-empty; if either is null or empty, the
        // lessons are fetched again. For example, a class course with video lessons only fetches
        // again on every tap.
        if (audioDownloads != null && audioDownloads!!.isNotEmpty() && videoDownloads != null && videoDownloads!!.isNotEmpty()) {
            // An unpurchased public course leads to the purchase dialog even when the lists are
            // cached; class courses (classId not 0) go straight to the choice dialog.
            if (classId == 0 && !purchased) {
                showPurchaseDialog(courseDetail)
            } else {
                startDownload()
            }
        } else {
            // The loading dialog is dismissed in each fetch's success callback.
            DialogHelper.showLoadingDialog(this)
            if (classId != 0) {
                fetchStudyLessons()
            } else {
                fetchPublicCourse()
            }
        }
    }

    private fun fetchPublicCourse() {
        // An empty user id is sent as "0".
        httpRequest(apiStoresSmall.getPublicCourseDetailSmall(courseId, UserController.getInstance().user.mobile, 2,
            if (UserController.getInstance().user.id.isEmpty()) "0" else UserController.getInstance().user.id),
            { publicCourseDetailBeanSmall ->
                DialogHelper.dismissLoadingDialog()
                courseDetail = publicCourseDetailBeanSmall
                // A status of 14 in either the member or the course field counts as purchased; any
                // other value, or a null response, leads to the purchase dialog.
                if (publicCourseDetailBeanSmall?.member_user_status == 14 || publicCourseDetailBeanSmall?.course_user_status == 14) {
                    purchased = true
                    // With an empty chapter list nothing is built and no dialog opens, so the
                    // earlier lists, if any, stay in place.
                    if (publicCourseDetailBeanSmall != null && publicCourseDetailBeanSmall.chapterList.isNotEmpty()) {
                        audioDownloads = ArrayList()
                        videoDownloads = ArrayList()
                        // Each chapter yields one video entry and one audio entry that share id,
                        // title, chapter and progress but differ in size, URL and save path.
                        publicCourseDetailBeanSmall.chapterList.forEach { lessonBean ->
                            val downLoadInfoVideo = DownLoadInfo()
                            downLoadInfoVideo.lesson_id = lessonBean.id
                            downLoadInfoVideo.lesson_name = lessonBean.chapter_title
                            downLoadInfoVideo.lesson_duration = lessonBean.time_length
                            downLoadInfoVideo.lesson_size = lessonBean.video_size
                            downLoadInfoVideo.lesson_type = "video"
                            downLoadInfoVideo.lesson_chapter = lessonBean.chapter
                            downLoadInfoVideo.course_id = publicCourseDetailBeanSmall.id
                            // A missing commodity gives a single_id of 0.
                            downLoadInfoVideo.single_id = publicCourseDetailBeanSmall.commodity?.id ?: 0
                            downLoadInfoVideo.course_name = publicCourseDetailBeanSmall.title
                            downLoadInfoVideo.course_cover_url = publicCourseDetailBeanSmall.course_square_url
                            downLoadInfoVideo.course_author = publicCourseDetailBeanSmall.lecturer.name + " · " + publicCourseDetailBeanSmall.lecturer.title
                            downLoadInfoVideo.course_chapter_num = publicCourseDetailBeanSmall.chapterList.size
                            // Requests the "_large" file by replacing ".mp4" in the URL. For
                            // example, ".../a.mp4" becomes ".../a_large.mp4".
                            downLoadInfoVideo.lesson_url = lessonBean.url.replace(".mp4", "_large.mp4")
                            downLoadInfoVideo.finished = 0L
                            downLoadInfoVideo.class_id = classId ?: 0
                            downLoadInfoVideo.share_qrcode = publicCourseDetailBeanSmall.share_qrcode
                            downLoadInfoVideo.share_url = publicCourseDetailBeanSmall.share_url
                            // Progress from the server is multiplied by 1000 before it is stored.
                            downLoadInfoVideo.last_watch_progress = lessonBean.last_watch_progress * 1000
                            downLoadInfoVideo.speed = lessonBean.speed
                            downLoadInfoVideo.playType = lessonBean.playType
                            // The save path takes the last segment of the unmodified URL, slash
                            // included. For example, ".../x/a.mp4" gives savePath + "/a.mp4", not
                            // the "_large" name. URLs without a slash leave lesson_save_path
                            // unset.
                            if (lessonBean.url.isNotEmpty() && lessonBean.url.contains("/")) {
                                downLoadInfoVideo.lesson_save_path = DownLoadManager.savePath + lessonBean.url.substring(lessonBean.url.lastIndexOf("/"))
                            }
                            // New entries start with downLoad_state -1 and finished 0, in both the
                            // public and the class paths.
                            downLoadInfoVideo.downLoad_state = -1
                            videoDownloads?.add(downLoadInfoVideo)

                            val downLoadInfoAudio = DownLoadInfo()
                            downLoadInfoAudio.lesson_id = lessonBean.id
                            downLoadInfoAudio.lesson_name = lessonBean.chapter_title
                            downLoadInfoAudio.lesson_duration = lessonBean.time_length
                            downLoadInfoAudio.lesson_size = lessonBean.audio_size
                            downLoadInfoAudio.lesson_type = "audio"
                            downLoadInfoAudio.lesson_chapter = lessonBean.chapter
                            downLoadInfoAudio.single_id = publicCourseDetailBeanSmall.commodity?.id ?: 0
                            downLoadInfoAudio.course_id = publicCourseDetailBeanSmall.id
                            downLoadInfoAudio.course_name = publicCourseDetailBeanSmall.title
                            downLoadInfoAudio.course_cover_url = publicCourseDetailBeanSmall.course_square_url
                            downLoadInfoAudio.course_author = publicCourseDetailBeanSmall.lecturer.name + " · " + publicCourseDetailBeanSmall.lecturer.title
                            downLoadInfoAudio.course_chapter_num = publicCourseDetailBeanSmall.chapterList.size
                            downLoadInfoAudio.lesson_url = lessonBean.audio_url
                            downLoadInfoAudio.finished = 0L
                            downLoadInfoAudio.class_id = classId ?: 0
                            downLoadInfoAudio.share_qrcode = publicCourseDetailBeanSmall.share_qrcode
                            downLoadInfoAudio.share_url = publicCourseDetailBeanSmall.share_url
                            downLoadInfoAudio.last_watch_progress = lessonBean.last_watch_progress * 1000
                            downLoadInfoAudio.speed = lessonBean.speed
                            downLoadInfoAudio.playType = lessonBean.playType
                            // The audio save path follows the same last-segment rule, applied to
                            // audio_url.
                            if (lessonBean.audio_url.isNotEmpty() && lessonBean.audio_url.contains("/")) {
                                downLoadInfoAudio.lesson_save_path = DownLoadManager.savePath + lessonBean.audio_url.substring(lessonBean.audio_url.lastIndexOf("/"))
                            }
                            downLoadInfoAudio.downLoad_state = -1
                            audioDownloads?.add(downLoadInfoAudio)
                        }
                        startDownload()
                    }
                } else {
                    purchased = false
                    // The fetched bean is also kept in courseDetail, so a later tap with cached
                    // lists can show the same dialog.
                    showPurchaseDialog(publicCourseDetailBeanSmall)
                }
            }, DownloadCourseDetailActvityFetchMoreForPublicClosure2)
    }

    /**
     * 获取课程
     */
    private fun fetchStudyLessons() {
        httpRequest(getApiStores().getLessons(courseId, 1, "asc", classId ?: 0),
                { newLessonsBean ->
                    DialogHelper.dismissLoadingDialog()
                    // The lists are reset before parsing, so each fetch replaces rather than
                    // appends to earlier results.
                    audioDownloads = ArrayList()
                    videoDownloads = ArrayList()
                    newLessonsBean?.let { lessons ->
                        lessons.data?.forEachIndexed { index, studyLessonsBean ->
                            val sortNumber = index + 1
                            //视频
                            if (!studyLessonsBean.materialPath.isNullOrBlank()) {
                                val downLoadInfoVideo = DownLoadInfo(
                                    lesson_id = studyLessonsBean.id.ifEmpty { "0" }.toInt(),
                                    lesson_name = studyLessonsBean.name,
                                    lesson_duration = studyLessonsBean.duration * 60,
                                    lesson_size = studyLessonsBean.video_size,
                                    lesson_type = "video",
                                    lesson_chapter = sortNumber,
                                    course_id = studyLessonsBean.courseId.ifEmpty { "0" }.toInt(),
                                    course_name = courseName ?: "",
                                    course_cover_url = studyLessonsBean.cover,
                                    course_author = courseAuthor ?: "",
                                    course_chapter_num = lessons.data.size,
                                    lesson_url = studyLessonsBean.materialPath!!.replace(".mp4", "_large.mp4"),//视频文件路径
                                    finished = 0L,
                                    downLoad_state = -1,
                                    class_id = classId ?: 0,
                                    last_watch_progress = studyLessonsBean.videoTime * 1000,
                                    speed = studyLessonsBean.speed,
                                    playType = studyLessonsBean.playType
                                )
                                // As in the public path, the file name comes from the unmodified
                                // materialPath, so the "_large" suffix does not appear in the save
                                // path.
                                if (studyLessonsBean.materialPath!!.contains("/")) {
                                    downLoadInfoVideo.lesson_save_path = DownLoadManager.savePath + studyLessonsBean.materialPath!!.substring(studyLessonsBean.materialPath!!.lastIndexOf("/"))
                                }
                                videoDownloads?.add(downLoadInfoVideo)
                            }
                            if (!studyLessonsBean.audio_url.isNullOrBlank()) {
                                val downLoadInfoAudio = DownLoadInfo(
                                    lesson_id = studyLessonsBean.id.ifEmpty { "0" }.toInt(),
                                    lesson_name = studyLessonsBean.name,
                                    lesson_duration = studyLessonsBean.duration * 60,
                                    lesson_size = studyLessonsBean.audio_size,
                                    lesson_type = "audio",
                                    lesson_chapter = sortNumber,
                                    course_id = studyLessonsBean.courseId.ifEmpty { "0" }.toInt(),
                                    course_name = courseName ?: "",
                                    course_cover_url = studyLessonsBean.cover,
                                    course_author = courseAuthor ?: "",
                                    course_chapter_num = lessons.data.size,
                                    lesson_url = studyLessonsBean.audio_url,//音频文件路径
                                    finished = 0L,
                                    downLoad_state = -1,
                                    class_id = classId ?: 0,
                                    last_watch_progress = studyLessonsBean.videoTime * 1000,
                                    speed = studyLessonsBean.speed,
                                    playType = studyLessonsBean.playType
                                )
                                if (studyLessonsBean.audio_url.contains("/")) {
                                    downLoadInfoAudio.lesson_save_path = DownLoadManager.savePath + studyLessonsBean.audio_url.substring(studyLessonsBean.audio_url.lastIndexOf("/"))
                                }
                                audioDownloads?.add(downLoadInfoAudio)
                            }
                        }
                        // Runs only when the response body is non-null; with a null body the lists
                        // stay empty and no dialog opens.
                        startDownload()
                    }
                }, DownloadCourseDetailActvityFetchMoreForStudyClosure2)
    }

    private fun bindCourseViews() {
        // Uses the header fields filled by refreshCourseView; with no stored entries they keep
        // their previous values, initially empty strings.
        Glide.with(this).load(this.coverUrl).into(iv_course)
        tv_title.text = this.courseTitle
        tv_author.text = this.lecturerName
        tv_total_chapter.text = "共" + this.chapterCount + "节"
        tv_video_sum.text = this.videoCount.toString()
        tv_audio_sum.text = this.audioCount.toString()

        // The tabs are rebuilt on every refresh so their labels show current counts; index 0 is
        // always video and index 1 audio, which the tab switch in refreshCourseView relies on.
        tabEntities.clear()
        tabEntities.add(SimpleTabEntity("视频 (" + this.videoCount + ")", 0, 0))
        tabEntities.add(SimpleTabEntity("音频 (" + this.audioCount + ")", 0, 0))
        pagerTab?.setTabData(tabEntities)
        // A new listener object is attached on each refresh, replacing the previous one.
        pagerTab?.setOnTabSelectListener(CourseTabSelectListener(this))
    }

    /**
     * 购买对话框
     */
    private fun showPurchaseDialog(publicCourseDetailSmall: PublicCourseDetailBeanSmall?) {
        val message = getStringFromId(this, R.string.okBtn)
        // A missing bean or commodity gives 0, which counts as having the single course.
        val singleCourseId = publicCourseDetailSmall?.commodity?.id ?: 0
        // With a commodity id above 0, the course counts as held if it is free or user_status is
        // 1. For example, id 5 with is_free 0 and user_status 0 gives false and the "buy" label.
        val hasSingleCourse = if (singleCourseId > 0) {
            publicCourseDetailSmall?.is_free == 1 || publicCourseDetailSmall?.user_status == 1
        } else {
            true
        }
        val leftBtnText = if (hasSingleCourse) {
            R.string.recharge
        } else {
            R.string.buy_txt
        }

        // The callback receives the bean, possibly null, and handles the left button.
        DialogHelper.showTwoButtonDialog(this, "", message,
            getStringFromId(this, leftBtnText),
            getStringFromId(this, R.string.cancel_txt),
                CourseActionCallback(this, publicCourseDetailSmall), true)
    }

    @Synchronized
    private fun adjustStorageBar() {
        // This is the available share times 10; a ratio of 0.3 gives 3, so the used bar gets
        // weight 7 and the unused bar weight 3.
        val ratioUsed = StorageUtils.availableRatio(this) * 10
        (view_used.layoutParams as LinearLayout.LayoutParams).weight = 10 - ratioUsed
        // Setting the same LayoutParams object again makes the view request a new layout, so the
        // changed weight takes effect.
        view_used.layoutParams = view_used.layoutParams
        (view_unused.layoutParams as LinearLayout.LayoutParams).weight = ratioUsed
        view_unused.layoutParams = view_unused.layoutParams
        val usedText = StorageUtils.formattedAvailableSize(this)
        val styledText = SpannableStringBuilder("可用空间$usedText")
        // Only the size text after the "可用空间" prefix is coloured, because the span starts at the
        // prefix's length and runs to the end.
        styledText.setSpan(ForegroundColorSpan(Color.parseColor("#FF865A")), "可用空间".length, styledText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_unused.text = styledText
    }
}
