/*
 * Screen that lists watch history using a RetryTask page loader, with pull-to-refresh, paging on
 * scroll and a back button. onCreate sets up the views and listeners, creates the loader and sets
 * loaded. The first onResume then loads at once, while every later resume waits one second before
 * WatchHistoryDelayTask runs. The listeners each get this activity, and the refresh listener uses
 * page.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.WatchHistoryBean
import kotlinx.android.synthetic.main.activity_watch_history.*
import java.util.Timer

class WatchHistoryActivity : BaseActivity() {

    /**
     * Set in initData, which runs during onCreate, so it is ready by the time onResume or a
     * refresh uses it.
     */
    internal lateinit var page: RetryTask
    internal var watchList = ArrayList<WatchHistoryBean.Data>()
    private var loaded = false

    private fun initData() {
        page = WatchHistoryRetryTask(this)
    }

    private fun initListener() {
        (findViewById<View>(R.id.backTV) as TextView).setOnClickListener(WatchHistoryBackClickListener(this))

        watchHistorySR?.setOnRefreshListener(WatchHistoryRefreshListener(this))
        watchHistoryRv.addOnScrollListener(WatchHistoryScrollListener(this))
    }

    private fun initView() {
        noContentTV.text = "暂无观看历史"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_history)
        setStatusBarColor()
        initView()
        initListener()
        initData()
        // Tells the first onResume to load right away.
        loaded = true
    }

    override fun onResume() {
        // The loading dialog is shown on every resume, on both branches below.
        DialogHelper.showLoadingDialog(this)
        if (loaded) {
            page.execute(true)
            loaded = false
        } else {
            // On later resumes, WatchHistoryDelayTask is scheduled on a new Timer thread after
            // 1000 ms.
            Timer().schedule(WatchHistoryDelayTask(this), 1000)
        }
        super.onResume()
    }
}
