package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ExchangeRecordAdapter
import com.app.chuanghehui.commom.base.RetryTask

/**
 * 分页加载积分兑换记录
 */
class ExchangeRecordPager internal constructor(private val activity: ExchangeRecordActivity) : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.httpRequest(activity.apiStores.getExchangeRecord(page, pageSize), { result ->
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
            activity.findViewById<TextView>(R.id.noContentTV)?.visibility = if (activity.items.isEmpty()) View.VISIBLE else View.GONE
            val recyclerView = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
            if (recyclerView.adapter == null) {
                (recyclerView.itemAnimator as DefaultItemAnimator).apply { supportsChangeAnimations = false }
                recyclerView.adapter = ExchangeRecordAdapter(activity, activity.items)
            } else {
                recyclerView.adapter?.notifyDataSetChanged()
            }
            activity.page.finish(true)
        }, {
            activity.page.finish(false)
        }, {
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }
}
