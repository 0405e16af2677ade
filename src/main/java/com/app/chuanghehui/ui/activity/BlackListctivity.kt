/*
 * Shows the blacklist from getBlackList in a RecyclerView with pull-to-refresh, and lets an entry
 * be removed on the server. onCreate sets the layout, builds the adapter over blackList, loads the
 * data and sets up refresh. Later loads and removals change blackList in place and then notify the
 * adapter.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.BlackListAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.BlackListBean

class BlackListctivity : BaseActivity() {

    /**
     * The adapter holds this same instance, so the list is cleared and refilled here, never
     * reassigned.
     */
    var blackList = ArrayList<BlackListBean>()

    private fun initView() {
        // The second lambda gets an entry and starts its removal; the first does nothing.
        var adapter = BlackListAdapter(this, blackList, {}, {
            removeBlackitem(it)
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).initLinear(adapter)
    }

    internal fun requestData() {
        httpRequest(
            apiStores.getBlackList(),
            {
                // The spinner stops on both success and failure. A null result leaves the current
                // list as it is.
                findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                it?.let {
                    blackList.clear()
                    blackList.addAll(it)
                    findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
                }
            },
            {
                findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                // If the throwable is null, the toast shows the text "null".
                toastCenter(msg = "${it?.message}")
            }
        )
    }

    override fun initToolBar(toolbar: Toolbar?, tv_title: TextView?, tv_title_left: TextView?, tv_title_right: ImageView?) {
        super.initToolBar(toolbar, tv_title, tv_title_left, tv_title_right)
        tv_title?.text = resources.getString(R.string.black_list_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_black_list)

        // initView must run before requestData so the adapter exists when results arrive.
        initView()
        requestData()
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener(BlackListRefreshListener(this))
    }

    internal fun removeBlackitem(b: BlackListBean) {
        httpRequest(apiStores.joinRemoveBlackList(b.black_user_id.toString(), "2"), {

            // The entry leaves the local list only after the server call succeeds. remove uses
            // equals and drops the first match.
            toastCenter(msg = "操作成功")
            blackList.remove(b)
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
        }, { toastCenter(msg = "${it?.message}") })
    }
}
