/*
 * Loads one page of comments for the host dialog's data.pkid and applies it to the host's comment
 * list, page limit, count label and RecyclerView. The paging helper calls onRetry with a page and
 * a size. On success the list is reset on the first page, the new page is appended, the views are
 * updated and finish(true) is called. On failure finish(false) is called, and the last callback
 * always stops the pull-to-refresh spinner.
 */
package com.app.chuanghehui.ui.view

import io.reactivex.BackpressureStrategy
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CommentsListAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import kotlin.math.ceil

class CommentsPageLoader(private val host: VlogCommentsDialog) : RetryTask(){

    override fun onRetry(page: Int, pageSize: Int) {
        host.loadData(host.apiStores.getCommentsList(host.data.pkid,page,pageSize).toFlowable(BackpressureStrategy.BUFFER),{
            // The page limit is ceil(total / pageSize), and never less than 1. For example, total
            // 45 with pageSize 20 gives 3, and total 0 gives 1, so an empty list still counts as
            // one page.
            host.page.setLimit(if (ceil(it?.total!!.toDouble()/pageSize) <=1) 1 else ceil(it.total.toDouble()/pageSize).toInt())
            if (host.page.isFirstPage()) {
               host.comments.clear()
            }
            host.comments.addAll(it.data)

            host.setStatus(it.total)
            host.findViewById<TextView>(R.id.tvCommentsNum).text = "${it.total.toString()}条评论"

           // The adapter is built from host.comments only on the first load. Later loads change
           // that list and just call notifyDataSetChanged.
           if(host.findViewById<RecyclerView>(R.id.mRecyclerView).adapter==null){
               host.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter  = CommentsListAdapter(host.context,host.comments){
                   if(!AppUtils.isClickAllowed()){return@CommentsListAdapter}
               }
            }else{
               host.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
           }

            // Runs after the list and views are updated, so the paging helper sees the new state.
            host.page.finish(true)
        },{
            //失败
            host.page.finish(false)
        },{
            //终止
            host.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }




}
