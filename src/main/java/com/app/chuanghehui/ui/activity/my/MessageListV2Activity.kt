/*
 * Shows a list of messages for a type given in the launching intent, with paging handled by a
 * MessageListPage kept in page. onCreate builds the view, reads the type, wires the swipe-refresh
 * and touch listeners, creates the page and runs execute(true). A pull to refresh calls
 * execute(false). Two requests are then sent, and their responses are cached as JSON in shared
 * preferences.
 */
package com.app.chuanghehui.ui.activity.my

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
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.model.MessageBean
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_message_list.*

class MessageListV2Activity:BaseActivity(){

    internal val messages = arrayListOf<MessageBean.Message>()
    // Lateinit: it is set only in initPage, so any execute call before that throws.
    internal lateinit var page: RetryTask
    internal var type: String=""

    private fun getItemJumpData() {
        // Guests send an empty phone number, and logged-in users send their stored mobile.
        val bindingPhone = if (UserController.isGuest()) {
            ""
        } else {
            UserController.getLoginInfo().user.mobile
        }
        DialogHelper.showLoadingDialog(this)
        // Each request shows its own loading dialog and dismisses one on success or failure.
        httpRequest(apiStoresSmall.getPublicCourseIsVip(bindingPhone), {
                    DialogHelper.dismissLoadingDialog()
                    // cache the response as JSON under the request name
                    val json = Gson().toJson(it)
                    this.saveString2LocalSharedPreferences("getPublicCourseIsVip", json)
                }, { DialogHelper.dismissLoadingDialog() })
        DialogHelper.showLoadingDialog(this)
        httpRequest(getApiStores().getSchedule(), {
                    DialogHelper.dismissLoadingDialog()
                    // cache the response as JSON under the request name
                    val json = Gson().toJson(it)
                    this.saveString2LocalSharedPreferences("getSchedule", json)
                }, { DialogHelper.dismissLoadingDialog() })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvLeft: TextView?, tvRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvLeft, tvRight)
        // Falls back to a fixed default title when the intent carries none.
        tvTitle?.text = intent.getStringExtra("title") ?: "消息"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_message_list)
        setStatusBarColor()
        noContentTV.text = "暂无消息"
        type = intent.getStringExtra("type")
        initListeners()
        // Must run before the execute call below, which reads the lateinit page.
        initPage()
        page.execute(true)
        getItemJumpData()
    }

    private fun initListeners() {
        refreshLayoutSR?.setOnRefreshListener { loadNextPage() }

        // Swipe refresh stays enabled only while position 0 is the first visible item. If the list
        // is scrolled so that item 3 is first, refresh is disabled, so a downward drag scrolls the
        // list instead. Returning false leaves the touch to the RecyclerView.
        messagesRecy.setOnTouchListener { _, _ ->
            val layoutManager = messagesRecy?.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition()

            refreshLayoutSR?.isEnabled = firstVisibleItem == 0
            false
        }

        messagesRecy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
    }

    private fun initPage() {
        page = MessageListPage(this)
    }

    private fun loadNextPage() {
        page.execute(false)
    }
}
