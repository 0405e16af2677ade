/*
 * Shows the user's liked videos in a two-column grid, loaded by a RetryTask that is started in
 * initView and rerun by reloadPage. The screen stays on while the activity is shown, and a partial
 * wake lock is held only between onResume and onPause. On each resume, items in the shared
 * LikeVideoCache whose if_like is 0 are dropped and the grid is refreshed.
 */
package com.app.chuanghehui.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.VLogVideoItemBean
import com.githang.statusbar.StatusBarCompat
import kotlinx.android.synthetic.main.activity_like_video_list.*

class LikeVideoListActvity : BaseActivity() {

    private val TAG: String = "LikeVideoListActvity"
    // Assigned in initView, so reloadPage must not run before onCreate.
    internal lateinit var page: RetryTask
    // A new lock is created on every onResume, and hasWakeLock guards onPause against reading it
    // before it is assigned.
    internal lateinit var mWakeLock: PowerManager.WakeLock

    private fun initView() {
        toolbarTitleTv?.text = "我的收藏"
        toolBar?.setNavigationOnClickListener(com.app.chuanghehui.commom.base.FinishClickListener(this))
        refreshLayoutSR?.setOnRefreshListener(LikeVideoListRefreshListener(this))


        val glm = GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL,false)

        val slm = StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL )

        // The grid has two columns and scrolls vertically.
        mRecyclerView.layoutManager = glm
        mRecyclerView.setOnTouchListener(LikeVideoListTouchListener(this))
        mRecyclerView?.addOnScrollListener(LikeVideoListScrollListener(this))
        page = LikeVideoListLoader(this)
        // The true flag is passed on both the first load and any reload.
        page.execute(true)
    }


    internal fun reloadPage(){
        page.execute(true)
    }

    private fun hasWakeLock(): Boolean {
        // Checking isInitialized avoids the exception that reading an unassigned lateinit property
        // throws.
        return this::mWakeLock.isInitialized

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_like_video_list)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1C1C1C"))
        initView()
        initListener()
    }

    private fun initListener() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 4 is the Android back-key code; the activity finishes and the event is reported as not
        // handled.
        if (keyCode == 4) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if(hasWakeLock())
            // Releasing a wake lock that is not held throws, so the lock is released only while it
            // is held.
            if (mWakeLock.isHeld) {
                mWakeLock.release()
            }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onResume() {
        super.onResume()
        val powerManager = applicationContext.getSystemService(
                Context.POWER_SERVICE) as PowerManager
        // This replaces the previous lock in the field; that lock was released in onPause.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag")
        mWakeLock.acquire()
        mRecyclerView.run {
            // A null adapter means the list has not been set up yet, so the cache is left
            // unchanged.
            if(adapter != null ){
                // drop the videos that are no longer liked
                val needRemove = arrayListOf<VLogVideoItemBean.Data>()
                // Iterating over a copy lets items be removed from the cache without a concurrent
                // modification error.
                needRemove.addAll(LikeVideoCache.likeVideos)
                for(item in needRemove ){
                    // An if_like of 0 marks a video that is no longer liked.
                    if( item.if_like == 0 ){
                        LikeVideoCache.likeVideos.remove(item)
                    }
                }
                mRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    // A process-wide singleton, so its list outlives this activity and is shared by any code that
    // touches it.
    object LikeVideoCache {
        var likeVideos: ArrayList<VLogVideoItemBean.Data> = ArrayList<VLogVideoItemBean.Data>()
    }
}
