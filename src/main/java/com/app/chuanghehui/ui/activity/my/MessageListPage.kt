package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.MessagesAdapter
import com.app.chuanghehui.commom.base.RetryTask

/**
 * 分页加载某一类通知消息，按 id 从新到旧排列
 */
class MessageListPage internal constructor(private val activity: MessageListV2Activity) : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.httpRequest(activity.apiStores.getMessages(page, activity.type), { result ->
            // 每页 20 条，至少 1 页
            activity.page.setLimit(if (Math.ceil(result.total / 20.0) <= 1) 1 else Math.ceil(result.total / 20.0).toInt())
            if (activity.page.isFirstPage()) {
                activity.messages.clear()
            }
            activity.messages.addAll(result.data)
            activity.messages.sortWith(MessageIdComparator<Any>().reversed())
            activity.findViewById<TextView>(R.id.noContentTV)?.visibility = if (activity.messages.isEmpty()) View.VISIBLE else View.GONE
            val recyclerView = activity.findViewById<RecyclerView>(R.id.messagesRecy)
            if (recyclerView.adapter == null) {
                recyclerView.adapter = MessagesAdapter(activity, activity.messages)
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
