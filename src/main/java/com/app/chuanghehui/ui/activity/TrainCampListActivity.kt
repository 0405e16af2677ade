/*
 * Shows a paged, pull-to-refresh list of training camps. The title comes from the intent, with a
 * default, and an optional schoolId is also read from the intent. Loading goes through a
 * TrainCampPageLoader stored in page. The touch, scroll and refresh listeners each receive the
 * activity itself, so they can reach its internal page, schoolId and dataList.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.TrainCampListBean

class TrainCampListActivity : BaseActivity() {

    private var title: String? = null
    internal var schoolId: String? = null
    /**
     * Assigned in initPage during onCreate, so page must not be touched before that call.
     */
    internal lateinit var page: RetryTask

    internal val dataList = ArrayList<TrainCampListBean.Data>()

    private fun initPage() {
        page = TrainCampPageLoader(this)
    }

    /**
     * Repeats the call onCreate makes for the first load. It is internal so other classes in this
     * package can trigger a reload.
     */
    internal fun loadData() {
        page.execute(true)
    }

    private fun initListeners() {
        findViewById<RecyclerView>(R.id.practiceRecy).setOnTouchListener(TrainCampTouchListener(this))
        findViewById<RecyclerView>(R.id.practiceRecy).addOnScrollListener(TrainCampScrollListener(this))
    }

    override fun initToolBar(toolbar: Toolbar?, toolbarTitleTv: TextView?, actionTv: TextView?, actionIv: ImageView?) {
        super.initToolBar(toolbar, toolbarTitleTv, actionTv, actionIv)
        toolbarTitleTv!!.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: "训练营"
        schoolId = intent.getStringExtra("schoolId")
        setContentViewWithToolBar(R.layout.activity_train_camp_list)
        setStatusBarColor()
        findViewById<TextView>(R.id.noContentTV).text = "暂无数据"
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(TrainCampRefreshListener(this))
        // initPage has to run before page.execute below, because page is lateinit and would throw
        // if read unassigned.
        initPage()
        initListeners()
        page.execute(true)
    }

}
