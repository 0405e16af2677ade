/*
 * Shows the points store screen: the user's point total, a grid of shop categories from the
 * server, and a paged list driven by a RetryTask. onCreate must set the layout, start the store
 * request, create the loader in initPage and wire listeners before page.execute(true), because
 * page is lateinit. Each successful response replaces storeBean and goes through initView, which
 * refills shops in place. refreshPage repeats the store request and the page load together.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ScoreCommodityTypeAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.CommodityBean
import com.app.chuanghehui.model.ScoreStoreBean
import org.jetbrains.anko.startActivity

class ScoreStoreActivity :BaseActivity(){
    /**
     * Stays null until the first successful response, so initView does nothing before then.
     */
    private var storeBean:ScoreStoreBean?=null
    internal val items:ArrayList<CommodityBean.Item> = arrayListOf()
    /**
     * The adapter receives this same list instance, so it is refilled in place and never
     * reassigned; a new list would leave the adapter showing stale data.
     */
    private val shops:ArrayList<ScoreStoreBean.Shop> = arrayListOf()
    /**
     * Assigned only in initPage; calling execute or refreshPage before that throws.
     */
    internal lateinit var page:RetryTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_score_store)
        setStatusBarColor()
        getData()
        initPage()
        initListeners()
        page.execute(true)
    }

    private fun initView() {
        if (storeBean!=null){
            val tvScore=findViewById<TextView>(R.id.tv_score)
            tvScore.text=storeBean!!.myPoint.point.toString()

            val rvCommodityType=findViewById<RecyclerView>(R.id.rv_commodity_type)


            // Clearing first keeps a repeated response from duplicating categories.
            shops.clear()
            shops.addAll(storeBean!!.shopList)
            // The adapter is built once; later responses only notify it. The first callback opens
            // a category list by title, the second opens the detail screen with "id", which
            // ScoreStoreDetailActivity reads.
            if (rvCommodityType.adapter==null) {
                rvCommodityType.adapter = ScoreCommodityTypeAdapter(this, shops, {
                    startActivity<CommodityListByTypeActivity>("title" to it.title)
                },{
                    startActivity<ScoreStoreDetailActivity>("id" to it.id)
                })
            }else{
                rvCommodityType.adapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun getData(){
        httpRequest(getApiStores().getScoreStore(), {
                    // Both the success and failure callbacks stop the spinner, so a failed request
                    // still ends pull-to-refresh.
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing=false//结束刷新

                    storeBean=it
                    initView()
                }, {
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing=false
                })

    }

    private fun initPage() {
        page = ScoreStoreListLoader(this)
    }

    /**
     * Reloads both the store header and the paged list.
     */
    internal fun refreshPage() {
        getData()
        page.execute(true)
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.ll_score_record).setOnClickListener(ScoreStoreRecordClickListener(this))
        findViewById<TextView>(R.id.tv_score_store).setOnClickListener(ScoreCenterOpener(this))
        findViewById<TextView>(R.id.tv_score_detail).setOnClickListener(ScoreDetailOpener(this))
        findViewById<ImageView>(R.id.iv_rule_score).setOnClickListener(ScoreRedeemClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(ScoreStoreRefreshListener(this))

        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(ScoreStoreScrollListener(this))

        findViewById<RecyclerView>(R.id.rv_more_data).setOnTouchListener(ScoreStoreTouchListener(this))
        findViewById<RecyclerView>(R.id.rv_more_data).addOnScrollListener(ScoreStoreScrollListener2(this))
    }

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, ivMore: TextView?, ivClose: ImageView?) {
        super.initToolBar(toolbar, tvTitle, ivMore, ivClose)
        tvTitle?.text = "积分商城"
    }


}
