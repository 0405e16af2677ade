/*
 * Shows a message screen with a grid of header entries on top, a paged list of social messages
 * below, and a banner that asks the user to turn on notifications. Setup waits for lazyInitData,
 * which creates the MessageLoader, registers with EventBus and then calls initView. initView needs
 * the loader already in place, because it calls loadMessages through a non-null assertion and
 * assigns pageUtil. Results come back through the MessageView callbacks: showData fills the header
 * grid, and showComments replaces or extends the message list. Reloads run from onResume, from a
 * VersionInfo event and from the swipe-refresh listener.
 */
package com.app.chuanghehui.ui.fragment.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.MessageHeadAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.LazyFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoadWithNes
import com.app.chuanghehui.event.VersionInfo
import com.app.chuanghehui.model.CommentMsgResponse
import com.app.chuanghehui.model.MessageListBean
import com.app.chuanghehui.ui.activity.msg.adapter.SocialMsgAdapter
import com.tencent.qalsdk.service.QalService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListFragment : LazyFragment(), MessageView {

    /**
     * This is null until lazyInitData runs, so the safe calls in onResume and onMessageUpdate load
     * nothing before lazy setup has happened.
     */
    var messageLoader: MessageLoader? = null
    private var headAdapter: MessageHeadAdapter? = null
    private var socialAdapter: SocialMsgAdapter? = null
    /**
     * This is lateinit and assigned in initView, so reading it before initView throws.
     */
    lateinit var pageUtil: RetryTask

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is paired with the registration in lazyInitData and runs in onDestroy, not in
        // onDestroyView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(onMessageUpdate: VersionInfo) {
        // The reload is skipped when the fragment has no view, because the callbacks it leads to
        // reach views through requireView.
        if (view == null) return
        messageLoader?.loadMessages()
        pageUtil.execute(true)
    }

    override fun onResume() {
        super.onResume()
        messageLoader?.loadMessages()
        val enable = NotificationManagerCompat.from(activity as BaseActivity).areNotificationsEnabled()
        Log.e("ISABLE",enable.toString())
        // The notification banner stays hidden once the user has closed it
        if (!enable) {
            val closed = (activity as BaseActivity).getStringFromLocalSharedPreferences("NotificationClosed")
            // isNullOrEmpty treats a missing preference the same as an empty one. With
            // notifications disabled and nothing stored, the banner is VISIBLE. With any stored
            // value, it is GONE.
            if (closed.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_notify).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_notify).visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_notify).visibility = View.GONE
        }
    }

    private fun initView() {
        // The header adapter is only attached to mRecyhead later, in showData, once at least one
        // entry arrives.
        headAdapter = MessageHeadAdapter(activity as BaseActivity);
        messageLoader!!.loadMessages()
        socialAdapter = SocialMsgAdapter(activity as BaseActivity) {
            // it is the tapped position, and is_read 0 counts as unread. The local flag is set to
            // 1 right after markRead, so the row redraws as read without waiting for a reload.
            val isRead = socialAdapter?.data?.get(it)?.is_read
            // Mark an unread message as read when it is tapped
            if (isRead == 0) {
                Log.e("TAG", it.toString())
                messageLoader!!.markRead(0, socialAdapter?.data?.get(it)?.id)
                socialAdapter!!.data?.get(it)?.is_read = 1
                socialAdapter!!.notifyItemChanged(it)
            }
        }
        initLinearVertical(requireView().findViewById(R.id.mRecymsg), activity as BaseActivity, socialAdapter)
        requireView().findViewById<RecyclerView>(R.id.mRecymsg).setHasFixedSize(false)
        // Turning off change animations stops notifyItemChanged from animating the row when it
        // switches to read.
        requireView().findViewById<RecyclerView>(R.id.mRecymsg).apply { (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false }
        pageUtil = MessageListLoader(this@MessageListFragment)
        requireView().findViewById<RecyclerView>(R.id.mRecymsg).setOnTouchListener(ListTouchListener(this@MessageListFragment))
        requireView().findViewById<RecyclerView>(R.id.mRecymsg).initPageLoadWithNes(socialAdapter!!, pageUtil, requireView().findViewById(R.id.mSwipeRefresh), {}, { _, _ -> }, true, requireView().findViewById(R.id.mNestedScrollView))
        // The first list load starts only after paging is wired to the adapter and the swipe
        // layout.
        pageUtil.execute(true)


        requireView().findViewById<ImageView>(R.id.iv_notify_close).setOnClickListener(NotifyCloseClickListener(this@MessageListFragment))
        requireView().findViewById<TextView>(R.id.tv_toOpen_Notify).setOnClickListener(ChatClickListener(this@MessageListFragment))

    }

    override fun lazyInitData(savedInstanceState: Bundle?) {
        super.lazyInitData(savedInstanceState)
        messageLoader = MessageLoader(activity as BaseActivity, this)
        // EventBus throws when the same subscriber registers twice, so repeated lazy setup checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener(MessageRefreshListener(this@MessageListFragment))
    }

    override fun showComments(bean: CommentMsgResponse, refresh: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
        // A missing last_page is treated as 1. With one page, the adapter is marked as at its end
        // and given the empty-state text.
        pageUtil.setLimit(bean.last_page ?: 1)
        if (pageUtil.limit == 1) {
            socialAdapter?.setLoadEnd(true)
            socialAdapter?.emptyText = QalService.context?.getStringFromId(R.string.no_msg_now)
        }

        pageUtil.finish(true)
        // A refresh clears the list and replaces it with the new page. Otherwise the new page is
        // appended after the existing rows.
        if (refresh) {

            socialAdapter?.clear()
            socialAdapter?.setData(bean.data)
        } else {
            socialAdapter?.addData(bean.data)

        }
    }


    override fun showData(beans: MutableList<MessageListBean>?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
        if (beans!!.size > 0) {
            // The column count is the number of entries capped at 3. Two entries give 2 columns,
            // and five give 3 columns over two rows. An empty result leaves the grid as it was.
            requireView().findViewById<RecyclerView>(R.id.mRecyhead).layoutManager = GridLayoutManager(activity, if (beans.size < 3) beans.size else 3)
            requireView().findViewById<RecyclerView>(R.id.mRecyhead).adapter = headAdapter
            headAdapter!!.setShowFailLayout(false)
            headAdapter!!.setData(beans)
        }
    }

    /**
     * An error only stops the refresh spinner, and the rows already shown stay in place.
     */
    override fun onLoadError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
    }

    override fun stopRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
