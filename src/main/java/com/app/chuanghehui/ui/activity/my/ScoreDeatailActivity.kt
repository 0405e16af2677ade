package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.ScoreDetailBean

/**
 * 积分明细
 */
class ScoreDeatailActivity : BaseActivity() {

    internal val scoreDetails: ArrayList<ScoreDetailBean.ScoreDetail> = ArrayList()

    internal lateinit var page: RetryTask

    override fun initToolBar(mToolbar: Toolbar?, titleTV: TextView?, subtitleTV: TextView?, IconIV: ImageView?) {
        super.initToolBar(mToolbar, titleTV, subtitleTV, IconIV)
        titleTV?.text = "积分明细"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_refresh_list)
        setStatusBarColor()
        findViewById<TextView>(R.id.noContentTV)?.text = "暂无积分记录"

        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setOnTouchListener(ScoreDetailTouchListener(this))
        recyclerView.addOnScrollListener(ScoreDetailScrollListener(this))
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(ScoreDetailRefreshListener(this))

        page = ScoreDetailLoader(this)
        page.execute(true)
    }

    internal fun reloadPage() {
        page.execute(true)
    }

    internal fun updateEmptyView() {
        findViewById<TextView>(R.id.noContentTV)?.visibility = if (scoreDetails.isEmpty()) View.VISIBLE else View.GONE
    }
}
