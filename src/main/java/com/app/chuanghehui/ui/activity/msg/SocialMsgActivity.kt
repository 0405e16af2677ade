/*
 * Shows a paged list of social messages in a pull-to-refresh RecyclerView, titled from the
 * intent's "title" extra or a string resource. initAdapter builds the presenter, the adapter and a
 * RetryTask whose onRetry asks the presenter for the page it is given. The presenter answers
 * through setTotalPages, showComments or showError. Each of these updates the RetryTask, and the
 * last two also stop the refresh spinner and either fill the list or show the empty view.
 */
package com.app.chuanghehui.ui.activity.msg

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.SocialMsgItem
import com.app.chuanghehui.ui.activity.msg.adapter.SocialMsgAdapter
import com.app.chuanghehui.ui.activity.msg.contact.CommentListPresenter
import com.app.chuanghehui.ui.activity.msg.contact.CommentListPresenterImpl
import com.app.chuanghehui.ui.activity.msg.contact.CommentListView
import kotlinx.android.synthetic.main.activity_social.*

class SocialMsgActivity : BaseActivity(),CommentListView {

    override fun setTotalPages(totalPages: Int) {
        // The page count reported by the presenter becomes the task's limit, which onRetry
        // receives.
        pageUtil.setLimit(totalPages)
    }

    lateinit var pageUtil: RetryTask
    lateinit var adapter: SocialMsgAdapter
    var presenter: CommentListPresenter? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initToolBar copies this value into the toolbar's title view.
        title = intent.getStringExtra("title") ?: getStringFromId(this, R.string.toast_pinglun)
        setContentViewWithToolBar(R.layout.activity_social)
        initAdapter()
        initListener()
    }

    override fun initToolBar(toolbar: Toolbar?, titleTextView: TextView?, menuTextView: TextView?, menuImageView: ImageView?) {
        super.initToolBar(toolbar, titleTextView, menuTextView, menuImageView)
        titleTextView?.text = title
    }

    private fun initListener() {
        srlSingle.setOnRefreshListener {
            pageUtil.execute(true)
        }

        rvSingleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = rvSingleList!!.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // With two subtracted, the test below is true only when fewer than three positions
                // are visible: first 4, last 5 gives 3, so 4 > 3 is true; first 0, last 6 gives 4,
                // so it is false.
                val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() - 2
                if (findFirstVisibleItemPosition > findLastVisibleItemPosition) {
                    pageUtil.finish(true)
                } else {
                    pageUtil.finish(false)
                }
            }
        })
    }

    private fun initAdapter() {
        presenter = CommentListPresenterImpl(this, this)
        adapter = SocialMsgAdapter(this){
            // Tapping a row marks that item read and redraws only that row.
            adapter.getData()?.get(it)?.is_read = 1
            adapter.notifyItemChanged(it)
        }
        initLinearVertical(rvSingleList, this, adapter)

        pageUtil = object : RetryTask() {
            override fun onRetry(current: Int, limit: Int) {
                presenter!!.loadComments(current)
            }
        }
        // This starts the first load, and the dialog stays until showError or a page-one result
        // dismisses it.
        pageUtil.execute(true)
        DialogHelper.showLoadingDialog(this)
    }

    override fun showError() {
        srlSingle.isRefreshing = false
        DialogHelper.dismissLoadingDialog()
        // An error finishes the task with false, while a successful load finishes it with true.
        pageUtil.finish(false)
    }

    override fun showComments(dataList: List<SocialMsgItem>?) {
        srlSingle.isRefreshing = false
        pageUtil.finish(true)
        // Only an empty or null first page shows the empty view, while an empty later page is
        // passed to addData.
        if(pageUtil.current  ==  1&& (dataList == null || dataList.isEmpty())){
            DialogHelper.dismissLoadingDialog()
            rvSingleList.setVisible(false)
            tvEmpty.setVisible(true)
        } else {
            rvSingleList.setVisible(true)
            tvEmpty.setVisible(false)
            // Page one replaces the adapter's data, as after a pull-to-refresh, and later pages
            // are appended.
            if (pageUtil.current  ==  1) {
                DialogHelper.dismissLoadingDialog()
                adapter.setData(dataList)
            } else {
                adapter.addData(dataList)
            }
        }
    }

}
