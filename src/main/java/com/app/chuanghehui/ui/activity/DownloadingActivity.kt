/*
 * Shows the list of unfinished downloads kept by DownLoadManager and lets the user start, pause,
 * select and delete them. onCreate wires the toolbar and bottom-bar listeners, starts a
 * TrafficMonitor that reports speed through DownloadingHandler, and registers the activity as a
 * download observer. Every onResume, and each onUpdate or onCancel callback, runs loadData: it
 * rereads the list, asks the server which courses are online when a network is present, then calls
 * displayList. The other observer callbacks only redraw one visible row through updateItem.
 * downloadList is the shared state behind the adapter, the edit-mode checkboxes and the bottom
 * buttons.
 */
package com.app.chuanghehui.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.cache.observer.DownLoadListener
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.StorageUtils
import com.app.chuanghehui.commom.utils.TrafficMonitor
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.download.DownLoadAdapter
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.activity_downloading.*

class DownloadingActivity : BaseActivity(), DownLoadListener {

    // Built while the activity is constructed, so the no-argument Handler binds to the main looper
    // and speed messages are handled on the UI thread.
    private val stateListener = DownloadingHandler(this)

    internal var downLoadManager : DownLoadManager? = null

    // The adapter is built over this same instance, so it is only cleared and refilled in place,
    // never reassigned; replacing it would leave the adapter showing a stale list.
    internal val downloadList = ArrayList<DownLoadInfo>()
    internal var editMode = false

    // Latest formatted speed; updateItem writes it into the status text of rows in state 2.
    internal var stateText = ""

    private var networkHelper : TrafficMonitor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloading)
        setStatusBarColor()

        // Listeners are attached before any data loads; loadData first runs from onResume, which
        // follows onCreate.
        findViewById<TextView>(R.id.toolbarTitleTv)?.text = "正在下载"
        toolBar?.setNavigationOnClickListener(DownloadingBackClickListener(this))
        toolbarRightIv.setOnClickListener(DownloadingClearClickListener(this))
        toolbarRightTv?.text = "取消"
        toolbarRightTv.setOnClickListener(DownloadingDeleteClickListener(this))
        tv_checked_all.setOnClickListener(DownloadSelectAllListener(this))
        tv_delete.setOnClickListener(DownloadingDeleteClickListener2(this))
        ll_download_state.setOnClickListener(DownloadAllClickListener(this))
        noContentTV.text = "暂无下载"

        // Receives stateListener, the handler whose TRAFFIC method posts speed samples; it is
        // stopped again in onDestroy.
        networkHelper = TrafficMonitor(this, stateListener)
        networkHelper?.start()

        downLoadManager = DownLoadManager.getInstance(DownLoadDbHelper(this))
        // Paired with removeObserver in onDestroy so the manager stops calling back into a
        // destroyed activity.
        downLoadManager?.registerObserver(this)

        refreshLayoutSR.setOnRefreshListener(DownloadRefreshListener(this))

    }

    class DownloadingHandler(activity : DownloadingActivity) : Handler(){

        /**
         * Weak reference so queued messages do not keep a finished activity alive; handleMessage
         * returns early once it is cleared.
         */
        private val mActivity: WeakReference<DownloadingActivity> = WeakReference(activity)
        private val TRAFFIC = 0

        override fun handleMessage(msg: Message) {

            val activity = mActivity.get() ?: return
            super.handleMessage(msg)
            when (msg.what) {
                TRAFFIC -> {
                    // obj is always the Long set by TRAFFIC, so this cast matches the only sender
                    // shown.
                    val traffic = msg.obj as Long
                    // "0KB" is only used if formatFileSize returns null; "/S" turns the byte count
                    // into a per-second label.
                    val str = (android.text.format.Formatter.formatFileSize(activity, traffic) ?: "0KB") + "/S"

                    activity.stateText = str
                    // Rebinds every row so the new speed text appears.
                    activity.downloadingRecy.adapter?.notifyDataSetChanged()

                }
            }
        }

        /**
         * Posts the byte count as message 0, moving the sample from the monitor's thread onto the
         * handler's looper.
         */
        fun TRAFFIC(traffic : Long){
            val msg = Message()
            msg.what = TRAFFIC
            msg.obj = traffic
            sendMessage(msg)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Tells other listeners of this action that the user left this screen, then finishes
            // without calling super, so super's back handling is skipped.
            sendBroadcast(Intent("com.app.chuanghehui.backFromDownloading"))
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        networkHelper?.stop()
        downLoadManager?.removeObserver(this)
    }

    /*-----------------------------网络请求与展示-----------------------------*/

    internal fun loadData(){
        refreshLayoutSR.isRefreshing = false
        // Wrapped in a reference so the success closure and the completion block share one holder;
        // the completion block displays whatever the reference holds when the request ends.
        val list = AtomicReference<List<DownLoadInfo>?>(downLoadManager?.getDownloadList())
        val downloads : List<DownLoadInfo>? = list.get()
        // A null result from the manager leaves the previous downloadList untouched.
        if(downloads != null){
            downloadList.clear()
            downloadList.addAll(downloads)
        }

        val course_id = JsonArray()
        val course_plan = JsonArray()

        // 根据正在下载的列表的id，检查哪些课在平台还未下线
        downloads?.forEachIndexed { index, downLoadInfo ->
            if(index == 0){
                // A class_id of 0 sends the course in the plain course_id array; any other value
                // sends an {id, class_id} object in course_plan.
                if(downLoadInfo.class_id != 0){
                    val obj = JsonObject()
                    obj.addProperty("id", downLoadInfo.course_id)
                    obj.addProperty("class_id", downLoadInfo.class_id)
                    course_plan.add(obj)
                }else {
                    course_id.add(downLoadInfo.course_id)
                }

            }else {
                // Each entry is compared only with its predecessor, so one pair is added once per
                // consecutive run. Example: (A,0),(A,0),(B,5) gives course_id [A] and course_plan
                // [{id:B, class_id:5}], but (A,0),(B,5),(A,0) adds A twice.
                if(downloads[index -1].class_id != downloads[index].class_id || downloads[index -1].course_id != downloads[index].course_id){
                    if(downLoadInfo.class_id != 0){
                        val obj = JsonObject()
                        obj.addProperty("id", downLoadInfo.course_id)
                        obj.addProperty("class_id", downLoadInfo.class_id)
                        course_plan.add(obj)
                    }else {
                        course_id.add(downLoadInfo.course_id)
                    }
                }
            }
        }

        if(NetworkUtils.isNetworkConnected(this)){
            val courseDetailPara = JsonObject()
            courseDetailPara.add("course_id", course_id)
            // An empty user id is sent as 0.
            courseDetailPara.addProperty("user_id", UserController.getUserInfo().user.id.ifEmpty { "0" }.toInt())
            courseDetailPara.add("course_plan_id", course_plan)

            this@DownloadingActivity.httpRequest(
                    this@DownloadingActivity.apiStoresSmall.getCourseIsOnline(courseDetailPara),
                    DownloadingActivityGetDataClosure3(list),
                    DownloadingActivityGetDataClosure4,
                    {
                        displayList(list.get())
                        DialogHelper.dismissLoadingDialog()
                    })
        }else {
            // With no connection the server check is skipped and the local list is shown as is.
            displayList(list.get())
            DialogHelper.dismissLoadingDialog()
        }
    }
    private fun displayList(list : List<DownLoadInfo>?){
        // Filled only in edit mode, so selections survive a reload while editing; outside edit
        // mode every item keeps its own isChecked value.
        val oldList = ArrayList<DownLoadInfo> ()
        if(editMode){
            oldList.addAll(downloadList)
        }
        if(list != null){

            downloadList.clear()
            downloadList.addAll(list)

            // true lets updateDownloadStateButton hide every control when the new list is empty.
            updateDownloadStateButton(true)
            downloadList.forEach {
                oldList.forEach { old ->
                    if(it.lesson_id == old.lesson_id && it.lesson_type == old.lesson_type && it.class_id == old.class_id){
                        it.isChecked = old.isChecked
                    }
                }
            }
            updateSelectionText()
            if(downloadList.isEmpty()){
                noContentView.visibility = View.VISIBLE
                downloadingRecy.visibility = View.GONE
            }else {
                noContentView.visibility = View.GONE
                downloadingRecy.visibility = View.VISIBLE
            }

            // The adapter and its click handler are created once; later calls only rebind rows.
            if(downloadingRecy.adapter == null){
                downloadingRecy?.adapter = DownLoadAdapter(this, downloadList) {
                    if(!editMode){
                        // On Wi-Fi, or when mobile downloads are allowed, every tap goes straight
                        // to the manager, which starts or pauses the item.
                        if(NetworkUtils.isWifiConnected(this) || MyApp.mobileDownloadAllowed){
                            //开始下载或暂停
                            downLoadManager?.addDownload(it, this)
                        }else {
                            // Off Wi-Fi without permission, only items in states 3 and 5 are held
                            // back: with mobile data a two-button dialog asks first, with no
                            // network a toast is shown.
                            if(it.downLoad_state != 3 && it.downLoad_state != 5){
                                downLoadManager?.addDownload(it, this)
                            }else {
                                //非wifi下提醒
                                if(NetworkUtils.isMobileConnected(this)){
                                    DialogHelper.showTwoButtonDialog(this,"",getStringFromId(this, R.string.download_need_wifi),getStringFromId(this, R.string.btn_cancel) ,getStringFromId(this, R.string.download_to_wifi),
                                            DownloadCallback(this,it))
                                }else {
                                    toastCenter(this,getString(R.string.network_no_connection))
                                }
                            }
                        }
                    }else {
                        // In edit mode a tap flips the checkbox of each entry with the same key,
                        // then refreshes the counters and rows.
                        downloadList.forEach { dd ->
                            if(dd.lesson_id == it.lesson_id && dd.lesson_type == it.lesson_type && dd.class_id == it.class_id){
                                dd.isChecked = !dd.isChecked
                            }
                        }
                        updateSelectionText()
                        downloadingRecy?.adapter?.notifyDataSetChanged()
                    }
                }
            }else {
                downloadingRecy?.adapter?.notifyDataSetChanged()
            }

        }
        // Runs even when list is null.
        updateStorageBar()
    }

    /*-----------------------------下载-----------------------------*/

    override fun onUpdate(pDownoading: DownLoadInfo) {
        // Both onUpdate and onCancel reload everything, because an item may have been added or
        // removed; the other callbacks only change one row's state.
        loadData()
        updateStorageBar()
    }
    override fun onWait(downLoadInfo: DownLoadInfo) {
        updateItem(downLoadInfo)
    }

    override fun onStart2(downLoadInfo: DownLoadInfo) {
        updateItem(downLoadInfo)
    }

    override fun onPause2(downLoadInfo: DownLoadInfo) {
        updateItem(downLoadInfo)
    }

    override fun onFinish(downLoadInfo: DownLoadInfo) {
        updateItem(downLoadInfo)
    }

    override fun onCancel(downLoadInfo: DownLoadInfo) {
        loadData()
        updateStorageBar()
    }

    override fun onFail(downLoadInfo: DownLoadInfo) {
        updateItem(downLoadInfo)
    }

    @Synchronized
    private fun updateItem(info: DownLoadInfo?){
        if(info != null){
            var index = -1
            for(i in 0 until downloadList.size){

                // The last matching entry wins the index; if none match, index stays -1,
                // findViewByPosition returns null and no row is redrawn.
                if(downloadList[i].lesson_id == info.lesson_id && downloadList[i].lesson_type == info.lesson_type && downloadList[i].class_id == info.class_id){
                    index = i
                    downloadList[i].lesson_size = info.lesson_size
                    downloadList[i].finished = info.finished
                    downloadList[i].downLoad_state = info.downLoad_state
                }
            }

            updateDownloadStateButton(false)
            // Only a row laid out on screen is changed directly, without an adapter rebind;
            // off-screen rows pick up the copied fields when next bound.
            val item : View? = downloadingRecy?.layoutManager?.findViewByPosition(index)
            if(item != null){
                val stateTv : TextView = item.findViewById(R.id.downloadStateTV)
                val progressBar : ProgressBar = item.findViewById(R.id.downloadPB)
                val natureIV = item.findViewById<ImageView>(R.id.downloadNatureIV)
                when(info.downLoad_state){

                    // States 5, -1 and 6 all show the failure text with an empty bar; any state
                    // not listed in this when leaves the row as it was.
                    5,-1,6->{
                        //下载失败
                        stateTv.text = "下载失败"
                        stateTv.setTextColor(Color.parseColor("#B2B2B2"))
                        progressBar.progress = 0
                        progressBar.progressDrawable = getDrawable(R.drawable.progress_drawable_finish)
                    }

                    4->{
                        //下载完成
                        stateTv.text = "下载完成"
                        stateTv.setTextColor(Color.parseColor("#B2B2B2"))
                        progressBar.progress = 100
                        progressBar.progressDrawable = getDrawable(R.drawable.progress_drawable_finish)
                    }

                    3 -> {
                        //暂停
                        stateTv.text = "已暂停"
                        stateTv.setTextColor(Color.parseColor("#B2B2B2"))
                        progressBar.progress = 0
                        if(info.lesson_size > 0){
                            // Integer percentage: finished 250 of lesson_size 1000 gives
                            // 250*100/1000 = 25. The size > 0 guard avoids dividing by zero.
                            progressBar.progress = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        progressBar.progressDrawable = getDrawable(R.drawable.progress_drawable_finish)
                        natureIV.setImageResource(R.drawable.download_start_icon)
                    }

                    // The downloading state is the only one that shows the live speed text and the
                    // orange colour.
                    2 ->{
                        stateTv.text = stateText
                        stateTv.setTextColor(Color.parseColor("#E5952C"))
                        progressBar.progress = 0
                        if(info.lesson_size > 0){
                            progressBar.progress = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        progressBar.progressDrawable = getDrawable(R.drawable.progress_drawable)
                        natureIV.setImageResource(R.drawable.download_pause_icon)
                    }

                    // States 1 and 0 share the waiting text and differ in drawable and icon.
                    1->{
                        stateTv.text = "等待下载"
                        stateTv.setTextColor(Color.parseColor("#B2B2B2"))
                        progressBar.progress = 0
                        progressBar.progressDrawable = getDrawable(R.drawable.progress_drawable_finish)
                        if(info.lesson_size > 0){
                            progressBar.progress = (info.finished * 100 / info.lesson_size).toInt()
                        }
                        natureIV.setImageResource(R.drawable.download_pause_icon)
                    }

                    0->{
                        stateTv.text = "等待下载"
                        stateTv.setTextColor(Color.parseColor("#B2B2B2"))
                        progressBar.progress = 0
                        progressBar.progressDrawable = getDrawable(R.drawable.progress_drawable)
                        if(info.lesson_size > 0){
                            progressBar.progress = (info.finished * 100 / info.lesson_size).toInt()
                        }
                    }
                }
            }
        }
    }
    // state is true after a full reload and false after a single-item update; only the full path
    // checks for an empty list.
    private fun updateDownloadStateButton(state : Boolean){
        if(state){
            if(downloadList.isEmpty()){
                ll_download_state.visibility = View.GONE
                toolbarRightIv.visibility = View.GONE
                toolbarRightTv.visibility = View.GONE
                ll_bottom_delete.visibility = View.GONE
                return
            }else {
                ll_download_state.visibility = View.VISIBLE
            }
        }


        var allStop = false
        downloadList.forEach {
            // One paused item with course_state 0 is enough to switch the button to the start-all
            // icon and label.
            if(it.course_state == 0 && it.downLoad_state == 3){
                allStop = true
            }
        }

        if(allStop){
            iv_download_state.setImageResource(R.drawable.download_all_start)
            tv_download_state.text = "全部开始"

        }else {
            iv_download_state.setImageResource(R.drawable.download_all_pause)
            tv_download_state.text = "全部暂停"
        }
    }

    /*-----------------------------编辑-----------------------------*/
    private fun isAllChecked() : Boolean{
        // An empty list counts as all checked.
        var result = true

        downloadList.forEach {
            if(!it.isChecked){
               result = false
            }
        }

        return result
    }
    internal fun updateEditModeViews(){
        if(editMode){ //编辑
            toolbarRightTv.visibility = View.VISIBLE
            toolbarRightIv.visibility = View.GONE
            ll_bottom_delete.visibility = View.VISIBLE
        }else {
            toolbarRightIv.visibility = View.VISIBLE
            toolbarRightTv.visibility = View.GONE
            ll_bottom_delete.visibility = View.GONE
        }
        // A safe cast, so calling this before the adapter exists only toggles the toolbar and
        // bottom bar.
        val adapter = findViewById<RecyclerView>(R.id.downloadingRecy).adapter as? DownLoadAdapter
        adapter?.setSelectMode(editMode)
    }
    internal fun updateSelectionText(){
        var num = 0
        downloadList.forEach {
            if(it.isChecked){
               num ++
            }
        }

        // With 3 of 5 items checked the labels become "全选" and "删除 (3)"; with none checked the
        // delete label has no count.
        if(isAllChecked()){
            tv_checked_all.text = "取消全选"
        }else {
            tv_checked_all.text = "全选"
        }

        if(num == 0){
            tv_delete.text = "删除"
        }else {
            tv_delete.text = "删除 ($num)"
        }
    }

    /*-----------------------------存储空间-----------------------------*/
    @Synchronized
    private fun updateStorageBar(){
        // Fraction from StorageUtils times 10 splits the bar weights: 0.3 gives view_unused weight
        // 3 and view_used weight 7.
        val used = StorageUtils.availableRatio(this)
        val total = 10

        val usedWeight = used * total
        var layoutParams = view_used.layoutParams as LinearLayout.LayoutParams

        layoutParams.weight = total - usedWeight.toFloat()
        view_used.layoutParams = layoutParams

        layoutParams = view_unused.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = usedWeight.toFloat()
        view_unused.layoutParams = layoutParams

        val sizeStr = StorageUtils.formattedAvailableSize(this@DownloadingActivity)
        val builder = SpannableStringBuilder("可用空间$sizeStr")
        // The prefix "可用空间" is 4 characters, so the span from 4 to 4 plus the size length colours
        // only the size text.
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF865A")),4,4 + sizeStr.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        tv_unused.text = builder

    }
}
