/*
 * Shows exchange records in a swipe-to-refresh RecyclerView. onCreate sets the layout, binds the
 * refresh, touch and scroll listeners, creates an ExchangeRecordPager, and runs it with true.
 * refresh runs the same pager again, also with true. The listeners and the pager are given this
 * activity, so they can reach its internal members.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.ExchangeRecordBean
import java.util.ArrayList

/**
 * 兑换记录
 */
class ExchangeRecordActivity : BaseActivity(){

    internal val items: ArrayList<ExchangeRecordBean.Item> = ArrayList()

    /**
     * lateinit, so it is set only by initData; using it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var page: RetryTask

    override fun initToolBar(mToolbar: Toolbar?, titleTV: TextView?, subtitleTV: TextView?, IconIV: ImageView?) {
        super.initToolBar(mToolbar, titleTV, subtitleTV, IconIV)
        // The !! throws if the base toolbar setup passes a null title view.
        titleTV!!.text = "兑换记录"
    }

    private fun initData() {
        page =  ExchangeRecordPager(this);
    }

    // Reloads the exchange records
    internal fun refresh() {
        page.execute(true)
    }

    private fun bindListeners() {
        val refreshView = findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
        // Only the SwipeRefreshLayout lookup is null-checked; the RecyclerView lookups below
        // assume the view exists in the layout.
        refreshView?.setOnRefreshListener(com.app.chuanghehui.ui.activity.my.ExchangeRecordRefreshListener(this))

        findViewById<RecyclerView>(R.id.mRecyclerView).setOnTouchListener(ExchangeRecordTouchListener(this))
        findViewById<RecyclerView>(R.id.mRecyclerView).addOnScrollListener(ExchangeRecordScrollListener(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_refresh_list)
        setStatusBarColor()


        findViewById<TextView>(R.id.noContentTV)?.text = "暂无内容"

        bindListeners()

        // Must come before execute, because page is lateinit and is assigned only here.
        initData()
        page.execute(true)
    }
}
