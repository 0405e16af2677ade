/*
 * Shows the list screen for one activity category. It reads the "name" and "id" extras, shows the
 * name as the title, then sets up the list's touch and scroll listeners and an
 * ActivityCategoryLoader as the RetryTask. Every load, at start and on swipe-to-refresh, goes
 * through page.execute(true). The listeners and loader are handed this activity, and id and
 * activityList are internal, so other classes in the module can read them.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.ActivityTypeBean
import kotlinx.android.synthetic.main.activity_activity_category.*

/**
 * 活动分类
 * */

class ActivityCategoryActvity : BaseActivity(){

    private val TAG = "ActivityCategoryActvity"

    private var name = ""
    internal var id = ""

    internal val activityList = ArrayList<ActivityTypeBean.ActivityInfo>()

    internal lateinit var page: RetryTask


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_category)
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.white))
        // Both extras are required: a missing one comes back as null, and storing null in these
        // non-null fields throws.
        name = intent.getStringExtra("name")
        id = intent.getStringExtra("id")
        tvTitle.text = name
        initView()
        initListener()

        // initPage must run before refreshData, because page is lateinit and reading it earlier
        // throws UninitializedPropertyAccessException.
        initPage()
        refreshData()
        // Shows the refresh spinner for the first load started just above.
        refreshLayoutSR?.isRefreshing = true
        refreshLayoutSR?.setOnRefreshListener { refreshData() }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        cancelTv.setOnClickListener(CategoryCloseClickListener(this))
        tvShare.setOnClickListener(NoopClickListener)

    }

    private fun initPage() {
        listRecyContent.setOnTouchListener(TouchListener(this))
        listRecyContent?.addOnScrollListener(ScrollListener(this))

        page = ActivityCategoryLoader(this)
    }


    internal fun refreshData() {
        page.execute(true)
    }


    private fun initView() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            // The activity finishes, and returning false reports the back event as not consumed.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
