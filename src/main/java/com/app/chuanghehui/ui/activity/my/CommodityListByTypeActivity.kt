/*
 * Lists commodities of one type, with the screen title taken from the launching intent. A
 * RetryTask page object loads the data into the shared items list, and pull-to-refresh, touch and
 * scroll listeners all drive that same page object. The page must be created before the listeners
 * are attached and before the first execute(true), because page is lateinit.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.CommodityBean
import androidx.recyclerview.widget.RecyclerView

class CommodityListByTypeActivity : BaseActivity() {

    /**
     * Backing list shared with the page and the listeners; it is filled by the page task rather
     * than here.
     */
    internal val items = ArrayList<CommodityBean.Item>()

    /**
     * Assigned in initPage; any access before onCreate has reached that point throws.
     */
    internal lateinit var page: RetryTask

    /**
     * Shown in the toolbar centre by initToolBar.
     */
    internal var title: String = ""

    private fun initPage() {
        page = CommodityPage(this)
    }

    private fun initListeners() {
        findViewById<RecyclerView>(R.id.commodityRecy).setOnTouchListener(CommodityTouchListener(this))
        findViewById<RecyclerView>(R.id.commodityRecy).addOnScrollListener(CommodityScrollListener(this))
    }

    /**
     * Reloads through the same execute(true) call that onCreate uses for the first load.
     */
    internal fun refreshPage() {
        page.execute(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry a "title" extra, since a missing one cannot be stored in
        // this non-null String.
        title = intent.getStringExtra("title")
        setContentViewWithToolBar(R.layout.activity_commodity_list_by_type)
        setStatusBarColor()
        findViewById<TextView>(R.id.noContentTV).text = ""
        // The safe call skips the refresh listener when the layout has no refreshLayoutSR.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(CommodityRefreshListener(this))
        initPage()
        initListeners()

        page.execute(true)
    }

    override fun initToolBar(mToolbar: Toolbar?, mCenterTextView: TextView?, mRightTextView: TextView?, mRightImageView: ImageView?) {
        super.initToolBar(mToolbar, mCenterTextView, mRightTextView, mRightImageView)
        mCenterTextView?.text = title
    }

}
