/*
 * Shows a paged list of notices of one type, loading pages through NoticeListPresenterImpl and
 * getting them back through the NoticeListView callbacks showNoticeList and showError. onCreate
 * reads the type and title extras and builds the presenter, then sets up the list, paging and
 * pull-to-refresh. The RetryTask pageUtil drives loading: its onRetry asks the presenter for the
 * current page, and showNoticeList either replaces or appends the adapter data. Tapping an unread
 * notice marks it read on the server and in the local list.
 */
package com.app.chuanghehui.ui.activity.msg

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoadWithNes
import com.app.chuanghehui.model.NoticeMsgItem
import com.app.chuanghehui.ui.activity.msg.adapter.NoticeMsgAdapter
import com.app.chuanghehui.ui.activity.msg.contact.NoticeListPresenterImpl
import com.app.chuanghehui.ui.activity.msg.contact.NoticeListView
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_notice_list.*

class NoticeListActivity : BaseActivity(), NoticeListView {

    var contactPresenter: NoticeListPresenterImpl? = null
    lateinit var pageUtil: RetryTask
    private var adapter: NoticeMsgAdapter? = null
    private var title: String? = null
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The type extra picks which notices onRetry asks the presenter for.
        intent.getStringExtra("type").apply {
            this@NoticeListActivity.type = this
        }

        // Falls back to the sys_msg string when no title extra is given; initToolBar puts this
        // value in the toolbar.
        title = intent.getStringExtra("title") ?: getStringFromId(this, R.string.sys_msg)

        setStatusBarColor()

        setContentViewWithToolBar(R.layout.activity_notice_list)
        // Must exist before initRecyclerView, whose pageUtil.execute(true) leads to
        // loadNoticeList; with a null presenter the safe call would skip the load silently.
        contactPresenter = NoticeListPresenterImpl(this, this)

        initRecyclerView()
        initData()
        initRefresh()
    }

    override fun initToolBar(toolbar: Toolbar?, titleTextView: TextView?, menuTextView: TextView?, menuImageView: ImageView?) {
        super.initToolBar(toolbar, titleTextView, menuTextView, menuImageView)
        titleTextView?.text = title
    }

    private fun initData() {
    }

    private fun initRefresh() {
        mSwipeRefresh.setOnRefreshListener {
            pageUtil.execute(true)
        }
    }

    private fun initRecyclerView() {
        adapter = NoticeMsgAdapter(this) {
            // Only an item with is_read 0 is sent to markNoticeRead with its id; setting is_read
            // to 1 locally stops a second tap from sending it again.
            if (adapter?.getData()?.get(it)?.is_read == 0){
                contactPresenter?.markNoticeRead(0, adapter!!.getData()?.get(it)?.id)
                adapter!!.getData()?.get(it)?.is_read = 1
                adapter!!.notifyDataSetChanged()
            }
        }
        initLinearVertical(mRecyclerView, this@NoticeListActivity, adapter)
        mRecyclerView.setHasFixedSize(false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
        pageUtil = object : RetryTask() {
            override fun onRetry(current: Int, limit: Int) {
                contactPresenter?.loadNoticeList(type, current)
            }
        }
        // Returning false lets the touch still reach the RecyclerView's own scrolling.
        mRecyclerView.setOnTouchListener {_, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    pageUtil.finish(true)
                }
                MotionEvent.ACTION_UP -> {
                    pageUtil.finish(false)
                }
            }
            false
        }
        mRecyclerView.initPageLoadWithNes(adapter!!, pageUtil, mSwipeRefresh, {
        }, { _, _ -> }, true, mNestedScrollView)
        pageUtil.execute(true)

    }

    override fun showNoticeList(noticeList: List<NoticeMsgItem>?, maxPage: Int, reload: Boolean) {
        mSwipeRefresh.isRefreshing = false
        // A null list only stops the refresh spinner and leaves paging and data unchanged.
        noticeList?.let {
            pageUtil.setLimit(maxPage)
            // With a one-page result, for example maxPage 1, the adapter is marked as fully loaded
            // and its footer shows the empty-list tip; if QalService.context is null the footer
            // text is null.
            if (pageUtil.limit == 1) {
                adapter?.isLoadEnd = true
                adapter?.setFooterText(QalService.context?.let { context -> getStringFromId(context, R.string.notice_list_empty_tip) })
            }
            pageUtil.finish(true)
            // A reload clears the old rows and sets the new page; otherwise the page is appended.
            if (reload) {
                adapter?.clear()
                adapter?.setData(noticeList)
            } else {
                adapter?.addData(noticeList)
            }
        }
    }

    override fun showError() {
        mSwipeRefresh.isRefreshing = false
    }

}
