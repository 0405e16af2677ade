/*
 * Shows the user's downloaded courses, the download currently in progress and how much device
 * storage is free. On every resume, and on cancel or update events from the download manager,
 * loadData reads the active download, draws it in the task row, groups the manager's lesson list
 * into one entry per course and class, and shows that list after sorting. When the network is up,
 * the grouped ids are first sent to the server. The activity registers as a DownLoadListener in
 * onCreate and removes itself in onDestroy. Start, pause, wait, finish and fail events redraw only
 * the task row.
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
import com.app.chuanghehui.Tools.WeakDelegate
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.StorageUtils
import com.app.chuanghehui.commom.utils.TrafficMonitor
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.download.CourseDownloadHost
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.downLoad.bean.DownLoadCourseInfo
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.social.utils.FileUtil
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_download.*
import org.jetbrains.anko.startActivity

class MyDownloadActivity : BaseActivity(), DownLoadListener {
    /**
     * This is the same list object the adapter holds, so it is cleared and refilled in place and
     * never replaced.
     */
    internal val courseList: ArrayList<DownLoadCourseInfo> = ArrayList()

    internal var downLoadManager: DownLoadManager? = null
    /**
     * Passed to TrafficMonitor in onCreate.
     */
    private val observer = DownloadHandler(this)
    private var cacheHelper: TrafficMonitor? = null

    /**
     * Reset and re-read from DownLoadManager.activeInfo in loadData. updateTaskView checks this
     * field as well as its argument, so listener callbacks can only show the task row after
     * loadData has found an active download.
     */
    private var currentInfo: DownLoadInfo? = null

    /**
     * Shown as the task message while the state is 2; this class only reads it.
     */
    internal var statusText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        setStatusBarColor()
        toolbarTitleTv?.text ="我的下载"
        toolBar?.setNavigationOnClickListener(DownloadFinishClickListener(this))
        noContentTV.text = "暂无缓存"
        // Started here and stopped in onDestroy.
        cacheHelper = TrafficMonitor(this, observer)
        cacheHelper?.start()

        val myDownloadContext: MyDownloadActivity? by WeakDelegate {
            this
        }
        myDownloadContext?.let {
            // The shared instance is cleared first so that getInstance does not find an earlier
            // manager and builds one with a helper for this activity.
            DownLoadManager.instance = null
            downLoadManager = DownLoadManager.getInstance(DownLoadDbHelper(it))
            // Registration makes the on* callbacks below fire; onDestroy removes it.
            downLoadManager?.registerObserver(this)
        }

        ll_task.setOnClickListener(MyDownloadClickListener(this))
        refreshLayoutSR?.setOnRefreshListener(MyDownloadRefreshListener(this))
    }


    /**
     * Shows the task row only when both the stored active info and the argument are non-null.
     * Otherwise it hides the row. Each state sets the text, the colour and the progress drawable,
     * and some states also set the icon.
     */
    @Synchronized
    private fun updateTaskView(currentInfo: DownLoadInfo?) {
        if (this.currentInfo != null && currentInfo != null) {
            ll_task.visibility = View.VISIBLE
            // The when has no else, so any other state leaves the row visible with whatever it
            // showed before.
            when (currentInfo.downLoad_state) {
                // MARK: 下载状态说明： 完成:4  暂停:3 下载中:2 等待:1
                -1, 5, 6 -> {
                    tv_msg.text = "下载失败"
                    tv_msg.setTextColor((Color.parseColor("#B2B2B2")))
                    progress.progress = 0
                    progress.progressDrawable = getDrawable(R.drawable.clean_prgrogress_drawable)
                    // State 6 gets the same failure styling but then hides the row.
                    if (currentInfo.downLoad_state == 6) {
                        ll_task.visibility = View.GONE
                    }
                }
                0 -> {
                    tv_msg.text = "等待下载"
                    tv_msg.setTextColor((Color.parseColor("#B2B2B2")))
                    progress.progress = 0
                    progress.progressDrawable = getDrawable(R.drawable.download_progress_drawable)
                    if (currentInfo.lesson_size > 0) {
                        // Multiplying before dividing keeps whole-number precision. For example,
                        // finished 30 of lesson_size 120 gives 3000 / 120 = 25. The size check
                        // avoids dividing by zero, which would otherwise leave the bar at 0.
                        progress.progress = ((100 * currentInfo.finished) / currentInfo.lesson_size).toInt()
                    }
                }
                1 -> {
                    tv_msg.text = "等待下载"
                    tv_msg.setTextColor((Color.parseColor("#B2B2B2")))
                    progress.progress = 0
                    progress.progressDrawable = getDrawable(R.drawable.clean_prgrogress_drawable)
                    if (currentInfo.lesson_size > 0) {
                        progress.progress = ((100 * currentInfo.finished) / currentInfo.lesson_size).toInt()
                    }
                    // States 1 and 2 show the pause icon and state 3 shows the stop icon; states 0
                    // and 4 keep the icon that bindCourseInfo set.
                    iv_cover.setImageResource(R.drawable.pause_download)
                }
                2 -> {
                    tv_msg.text = statusText
                    tv_msg.setTextColor((Color.parseColor("#E5952C")))
                    progress.progress = 0
                    if (currentInfo.lesson_size > 0) {
                        progress.progress = ((100 * currentInfo.finished) / currentInfo.lesson_size).toInt()
                    }
                    progress.progressDrawable = getDrawable(R.drawable.download_progress_drawable)
                    iv_cover.setImageResource(R.drawable.pause_download)
                }
                3 -> {
                    tv_msg.text = "已暂停"
                    tv_msg.setTextColor((Color.parseColor("#B2B2B2")))
                    progress.progress = 0
                    if (currentInfo.lesson_size > 0) {
                        progress.progress = ((100 * currentInfo.finished) / currentInfo.lesson_size).toInt()
                    }
                    progress.progressDrawable = getDrawable(R.drawable.clean_prgrogress_drawable)
                    iv_cover.setImageResource(R.drawable.stop_download)
                }
                4 -> {
                    tv_msg.text = "下载完成"
                    tv_msg.setTextColor(Color.parseColor("#B2B2B2"))
                    // A finished task always shows a full bar, whatever the sizes are.
                    progress.progress = 100
                    progress.progressDrawable = getDrawable(R.drawable.clean_prgrogress_drawable)
                }
            }
        } else {
            ll_task.visibility = View.GONE
        }
    }

    /**
     * Fills the task row's course details from the active info. The download-count badge is
     * updated even when the info is null.
     */
    private fun bindCourseInfo(currentInfo: DownLoadInfo?) {
        if (currentInfo != null) {
            Glide.with(this).load(currentInfo.course_cover_url).into(iv_course)
            // A non-zero class_id picks the class tag and zero picks the course tag; loadData uses
            // the same split when it builds the request ids.
            tvCourseTag.text = getStringFromId(this,if (currentInfo.class_id != 0) R.string.class_content_tag else R.string.course_content_tag)
            tv_title.text = currentInfo.lesson_name
            tv_time_length.text = (currentInfo.lesson_duration / 60).toString() + "分钟"
            // A lesson size of zero hides the size text.
            if (currentInfo.lesson_size == 0L) tv_size.visibility = View.GONE else tv_size.visibility = View.VISIBLE
            tv_size.text = FileUtil.formatFileSize(this, currentInfo.lesson_size)
            if (currentInfo.downLoad_state == 2 || currentInfo.downLoad_state == 1) {
                iv_cover.setImageResource(R.drawable.pause_download)
            } else {
                iv_cover.setImageResource(R.drawable.stop_download)
            }
        }
        // Relies on onCreate having set the manager; the !! throws otherwise.
        val count = downLoadManager!!.downloadCount
        if (count == 0) {
            // INVISIBLE rather than GONE keeps the badge's layout space.
            tv_red.visibility = View.INVISIBLE
        } else {
            tv_red.visibility = View.VISIBLE
            tv_red.text = count.toString()
        }
    }

    /**
     * Internal entry point that runs loadData.
     */
    internal fun reloadData() {
        loadData()
    }

    /**
     * Switches between the empty view and the list, then builds the adapter on the first call
     * only. The first lambda opens the course detail screen with the entry's ids and names. The
     * second lambda asks for confirmation before a cancel.
     */
    internal fun refreshCourseList() {
        if(courseList.isEmpty()) {
            noContentView.visibility =  View.VISIBLE
            downloadedRecy.visibility = View.GONE
        }else {
            noContentView.visibility =  View.GONE
            downloadedRecy.visibility = View.VISIBLE
        }
        // Later calls only notify the adapter, which still reads the same courseList instance.
        if (downloadedRecy.adapter == null) {
            downloadedRecy?.adapter = CourseDownloadHost(this, courseList, {
                this.startActivity<DownloadCourseDetailActvity>(
                        "course_ID" to it.course_id.toString(),
                        "class_id" to it.class_id,
                        "hasSingleRight" to it.haveSingleRight,
                        "course_name" to it.course_name,
                        "course_author" to it.course_author)
            }, {
                DialogHelper.showTwoButtonDialog(this,getStringFromId(this,R.string.cancel_download) , getStringFromId(this,R.string.course_not_available) , getStringFromId(this,R.string.notice_delete_bold) , getStringFromId(this,R.string.think_again), DownloadCourseCallback(this, it))
            })
        } else {
            downloadedRecy.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Splits the storage bar into weights that add up to 10. For example, an available ratio of
     * 0.3 gives a rate of 3, so the used part gets weight 7 and the free part gets weight 3.
     */
    @Synchronized
    private fun updateStorageBar() {
        val rate = 10 * StorageUtils.availableRatio(this)

        var params = view_used.layoutParams as LinearLayout.LayoutParams
        params.weight = 10 - rate
        view_used.layoutParams = params

        params = view_unused.layoutParams as LinearLayout.LayoutParams
        params.weight = rate
        view_unused.layoutParams = params

        val size = StorageUtils.formattedAvailableSize(this)

        val ssb = SpannableStringBuilder("可用空间$size")
        // The span starts at 4 because the prefix 可用空间 is four characters, and it ends at
        // size.length + 4, so only the size text is coloured.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF865A")), 4, size.length + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_unused.text = ssb
    }

    /**
     * Stops the monitor and unregisters, so the manager stops calling back into this finished
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cacheHelper?.stop()
        if(downLoadManager != null){
            downLoadManager!!.removeObserver(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on the detail screen.
        loadData()
    }

    /**
     * Starts a new course entry from its first lesson. The lesson's type adds one to the video or
     * audio count, and a lesson of any other type adds to neither count but still adds its size.
     */
    private fun addCourseEntry(info: DownLoadInfo, list: ArrayList<DownLoadCourseInfo>) {
        val course = DownLoadCourseInfo()
        course.course_id = info.course_id
        course.single_id = info.single_id
        course.course_author = info.course_author
        course.course_name = info.course_name
        course.course_cover_url = info.course_cover_url
        course.class_id = info.class_id

        // A course_state of 0 is the value that sortCourseList puts at the front.
        course.course_state = 0
        if (info.lesson_type == "video") {
            course.video_sum = course.video_sum + 1
        } else if (info.lesson_type == "audio") {
            course.audio_sum = course.audio_sum + 1
        }

        course.total_size = course.total_size + info.lesson_size
        course.lessonList.add(info)
        list.add(course)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            // Finishes directly and returns false, so the superclass never sees the back key.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart2(info: DownLoadInfo?) {
        updateTaskView(info)
    }

    override fun onPause2(info: DownLoadInfo?) {
        updateTaskView(info)
    }

    override fun onWait(info: DownLoadInfo?) {
        updateTaskView(info)
    }

    override fun onFinish(info: DownLoadInfo?) {
        updateTaskView(info)
    }

    override fun onCancel(info: DownLoadInfo?) {
        // A cancel or update changes the lessons on disk, so the whole list and the storage bar
        // are rebuilt, not just the task row.
        loadData()
        updateStorageBar()
    }

    override fun onFail(info: DownLoadInfo?) {
        updateTaskView(info)
    }

    override fun onUpdate(info: DownLoadInfo?) {
        loadData()
        updateStorageBar()
    }

    fun loadData(){
        refreshLayoutSR?.isRefreshing = false
        currentInfo = null
        currentInfo = DownLoadManager.activeInfo
        updateTaskView(currentInfo)
        bindCourseInfo(currentInfo)
        // The loading dialog is dismissed in both the online and the offline branch below.
        DialogHelper.showLoadingDialog(this)
        downLoadManager?.downloadList?.let {
            val courseIdArray = JsonArray()
            val classIdArray = JsonArray()
            // This local list shadows the field; this.courseList below means the list the adapter
            // holds.
            val courseList = ArrayList<DownLoadCourseInfo>()
            var index = 0
            for (info in it) {
                // The first lesson always starts a new entry without a search, because the list is
                // still empty.
                if (index++ == 0) {
                    // A class lesson is sent as an object, for example course 12 in class 5 gives
                    // {"id":12,"class_id":5}. A plain course lesson sends only its id, for example
                    // 12.
                    if (info.class_id != 0) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("id", info.course_id)
                        jsonObject.addProperty("class_id", info.class_id)
                        classIdArray.add(jsonObject)
                    } else {
                        courseIdArray.add(info.course_id)
                    }
                    addCourseEntry(info, courseList)
                    continue
                }
                // The grouping key is course_id together with class_id, so the same course under
                // two classes yields two entries. This local val index shadows the counter.
                val index = courseList.firstOrNull { entry ->
                    entry.course_id == info.course_id && entry.class_id == info.class_id
                }
                if (index == null) {
                    if (info.class_id != 0) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("id", info.course_id)
                        jsonObject.addProperty("class_id", info.class_id)
                        classIdArray.add(jsonObject)
                    } else {
                        courseIdArray.add(info.course_id)
                    }
                    addCourseEntry(info, courseList)
                } else {
                    // A repeat lesson adds to the existing entry's counts, size and lesson list.
                    if (info.lesson_type == "video") {
                        index.video_sum++
                    } else if (info.lesson_type == "audio") {
                        index.audio_sum++
                    }
                    index.total_size += info.lesson_size
                    index.lessonList.add(info)
                }
            }

            // Offline, the local grouping is shown straight away; online, it is shown from the
            // request's final block.
            if (NetworkUtils.isNetworkConnected(this)) {
                val params = JsonObject()
                params.add("course_id", courseIdArray)
                val userId =UserController.getUserInfo().user.id;
                // An empty user id is sent as 0; any other value is parsed as an integer.
                params.addProperty("user_id", if(userId.isEmpty()) 0 else userId.toInt())
                params.add("course_plan_id", classIdArray)

                // 请求课程在线状态，完成后刷新列表
                httpRequest(apiStoresSmall.getCourseIsOnline(params), MyDownloadActivityGetDataClosure3(courseList), MyDownloadActivityGetDataClosure4, {
                    DialogHelper.dismissLoadingDialog()
                    this.courseList.clear()
                    if (courseList.isNotEmpty()) {
                        // The field list is filled with a sorted copy of the local grouping.
                        this.courseList.addAll(sortCourseList(courseList.toList()))
                    }
                    refreshCourseList()
                })
            } else {
                DialogHelper.dismissLoadingDialog()
                this.courseList.clear()
                if (courseList.isNotEmpty()) {
                    this.courseList.addAll(sortCourseList(courseList.toList()))
                }
                refreshCourseList()
            }
        }
        // The storage bar is refreshed even when the manager has no download list.
        updateStorageBar()
    }

    /**
     * Keeps the entries with course_state 0 at the front in their original order and appends all
     * others in order. For example, states [1, 0, 2, 0] give [0, 0, 1, 2]. startIndex counts how
     * many front entries have been placed so far.
     */
    fun sortCourseList(list: List<DownLoadCourseInfo>) : ArrayList<DownLoadCourseInfo>{
        val items = ArrayList<DownLoadCourseInfo>()
        var startIndex =0
        for(index in list){
            if(index.course_state == 0){
                items.add(startIndex,index)
                startIndex++
            } else {
                items.add(items.size,index)
            }
        }
        return items
    }
}
