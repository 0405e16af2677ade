/*
 * Shows the user's order list screen. onCreate sets the layout and empty-state text, attaches
 * refresh, touch and scroll listeners to the list, then creates the OrderPager. That pager, held
 * as a RetryTask, loads data through execute(true) on every resume and on each refreshPage call.
 * The listeners and the pager are all given this activity.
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
import com.app.chuanghehui.model.OrderBean

/**
 * 我的订单
 */
class OrderActivity : BaseActivity()  {

    internal val orderList = arrayListOf<OrderBean.Data>()

    /**
     * lateinit: reading it before initPage runs in onCreate throws
     * UninitializedPropertyAccessException, so refreshPage must not be called earlier.
     */
    internal lateinit var page: RetryTask

    private fun initPage() {
        page = OrderPager(this)
    }

    internal fun refreshPage() {
        page.execute(true)
    }

    private fun initListeners(){
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(OrderRefreshListener(this))
        findViewById<RecyclerView>(R.id.orderRecy).setOnTouchListener(OrderTouchListener(this))
        findViewById<RecyclerView>(R.id.orderRecy).addOnScrollListener(OrderScrollListener(this))
    }

    override fun initToolBar(toolbar: Toolbar?, title: TextView?, rightText: TextView?, rightIcon: ImageView?) {
        super.initToolBar(toolbar, title, rightText, rightIcon)
        title?.let { it.text = "我的订单" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_order)
        setStatusBarColor()
        findViewById<TextView>(R.id.noContentTV).text = "暂无订单"
        //初始化监听器
        initListeners()
        //初始化 page
        initPage()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate, so page is already set; reloading here refreshes the
        // orders each time the screen returns to the foreground.
        page.execute(true)
    }

}
