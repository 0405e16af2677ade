package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CommodityAdapter
import com.app.chuanghehui.commom.base.RetryTask
import org.jetbrains.anko.startActivity

/**
 * 按分类分页加载积分商品
 */
class CommodityPage internal constructor(private val activity: CommodityListByTypeActivity) : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.httpRequest(activity.apiStores.getGoodsByType(page, pageSize, activity.title), { result ->
            // At least one page
            activity.page.setLimit(if (Math.ceil(result.total.toDouble().div(pageSize)) <= 1) {
                1
            } else {
                Math.ceil(result.total.toDouble().div(pageSize)).toInt()
            })
            if (activity.page.isFirstPage()) {
                activity.items.clear()
            }
            activity.items.addAll(result.itemList)
            activity.findViewById<TextView>(R.id.noContentTV).visibility = if (activity.items.isEmpty()) View.VISIBLE else View.GONE
            if (activity.findViewById<RecyclerView>(R.id.commodityRecy).adapter == null) {
                (activity.findViewById<RecyclerView>(R.id.commodityRecy).itemAnimator as DefaultItemAnimator).apply { supportsChangeAnimations = false }
                activity.findViewById<RecyclerView>(R.id.commodityRecy).adapter = CommodityAdapter(activity, activity.items) {
                    activity.startActivity<ScoreStoreDetailActivity>("id" to it.id)
                }
            } else {
                activity.findViewById<RecyclerView>(R.id.commodityRecy).adapter?.notifyDataSetChanged()
            }
            activity.page.finish(true)
        }, {
            activity.page.finish(false)
        }, {
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }
}
