/*
 * Screen that lists the user's drafts in a pull-to-refresh RecyclerView. onCreate reads the course
 * id and type extras and wires up refresh, touch and scroll listeners, each of which is given this
 * activity. It then builds a DraftListLoader and runs it once. When a screen started from here
 * returns result code 10002, the refresh spinner is turned on and the same loader runs again.
 */
package com.app.chuanghehui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.MyDraftBean

class MydraftListActivity : BaseActivity() {

    internal var type = 0
    /**
     * In onCreate, initPage runs before page.execute, and loadPage relies on that order. Calling
     * loadPage any earlier throws on the uninitialized lateinit.
     */
    internal lateinit var page : RetryTask
    internal val drafts = ArrayList<MyDraftBean.Data>()
    internal var courseId = 0

    private fun initPage() {
        page = DraftListLoader(this);
    }

    /**
     * 刷新草稿箱列表页面
     */
    internal fun loadPage() {
        page.execute(true)
    }

    private fun setupListeners() {
        findViewById<RecyclerView>(R.id.practiceRecy).setOnTouchListener(MydraftListTouchListener(this))
        findViewById<RecyclerView>(R.id.practiceRecy).addOnScrollListener(MydraftListScrollListener(this))
    }

    override fun initToolBar(mToolbar: Toolbar?, mTitle: TextView?, loadRightTxt: TextView?, loadRightImg: ImageView?) {
        super.initToolBar(mToolbar, mTitle, loadRightTxt, loadRightImg)
        mTitle?.text = "草稿箱"
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10002 triggers a reload. The spinner is switched on by hand, because a
        // reload started in code does not show it on its own.
        if (resultCode == 10002) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
            loadPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_simple_list)
        setStatusBarColor()
        if (intent.hasExtra("course_id")) courseId = intent.getIntExtra("course_id", 0)
        type = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.noContentTV).text = "暂无数据"
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(MydraftRefreshListener(this))
        }
        initPage()
        setupListeners()
        page.execute(true)
    }


}
