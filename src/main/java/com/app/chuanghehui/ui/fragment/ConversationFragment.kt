package com.app.chuanghehui.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.MessageListBean
import com.app.chuanghehui.social.im.login_reg.TLSService
import com.app.chuanghehui.social.im.login_reg.Util
import com.app.chuanghehui.social.im.model.Conversation
import com.app.chuanghehui.social.im.model.GroupManageConversation
import com.app.chuanghehui.social.im.model.ImUserInfo
import com.app.chuanghehui.social.im.model.NormalConversation
import com.app.chuanghehui.social.im.model.msg.CustomMessage
import com.app.chuanghehui.social.im.model.msg.MessageFactory
import com.app.chuanghehui.social.im.service.TlsBusiness
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMLogLevel
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem
import com.tencent.qcloud.presentation.business.InitBusiness
import com.tencent.qcloud.presentation.event.FriendshipEvent
import com.tencent.qcloud.presentation.event.GroupEvent
import com.tencent.qcloud.presentation.event.MessageEvent
import com.tencent.qcloud.presentation.event.RefreshEvent
import com.tencent.qcloud.presentation.presenter.ConversationPresenter
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter
import com.tencent.qcloud.presentation.viewfeatures.ConversationView
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView
import java.util.LinkedList

/**
 * 消息页：上面是系统/课程/活动等通知分类（接口 messageInfo），下面是 IM 会话列表。
 * 游客只显示登录入口；登录用户先登录 IM，成功后加载会话。
 */
class ConversationFragment : BaseFragment(), ConversationView, GroupManageMessageView {

    internal val messageList = ArrayList<MessageListBean>()
    internal val displayList = ArrayList<Any>()
    internal val conversationList = LinkedList<Conversation>()
    internal var messageCount = 0
    internal var conversationPresenter: ConversationPresenter? = null
    internal var groupPresenter: GroupManagerPresenter? = null
    private var groupManageConversation: GroupManageConversation? = null

    internal lateinit var page: RetryTask
    internal var loadedData = false
    internal var configured = false
    internal var loggingIn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_conversation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        page = MessageDataLoader(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.messageRecy)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addOnScrollListener(MessageScrollListener(this))
        recyclerView.setOnTouchListener(MessageTouchListener(this))
        view.findViewById<SwipeRefreshLayout>(R.id.msg_refreshLayoutSR).setOnRefreshListener(MessageRefreshListener(this))
        view.findViewById<TextView>(R.id.msg_loginTV).setOnClickListener(GuestModeClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        invokeUpdateLoginState()
    }

    /**
     * 游客显示登录入口；登录用户刷新通知分类，IM 未登录时先登录
     */
    internal fun invokeUpdateLoginState() {
        val root = view ?: return
        if (UserController.isGuest()) {
            root.findViewById<TextView>(R.id.msg_loginTV).visibility = View.VISIBLE
            root.findViewById<View>(R.id.msg_noContentView).visibility = View.VISIBLE
            root.findViewById<SwipeRefreshLayout>(R.id.msg_refreshLayoutSR).isRefreshing = false
            return
        }
        root.findViewById<TextView>(R.id.msg_loginTV).visibility = View.GONE
        loadedData = true
        page.execute(true)
        if (!configured && !loggingIn) {
            activity?.application?.let {
                InitBusiness.start(it, TIMLogLevel.DEBUG)
                TlsBusiness.init(it)
            }
            var config = TIMUserConfig()
            config.setUserStatusListener(UserStatusListener(this))
                .setConnectionListener(ImConnListener())
            RefreshEvent.getInstance().init(config)
            config = FriendshipEvent.getInstance().init(config)
            config = GroupEvent.getInstance().init(config)
            config = MessageEvent.getInstance().init(config)
            TIMManager.getInstance().userConfig = config
            loggingIn = true
            val id = UserController.getLoginInfo().user.id
            val sig = UserController.getLoginInfo().user.sig
            TIMManager.getInstance().login(id, sig, TimLoginCallback(this, id, sig))
        } else if (configured) {
            conversationPresenter?.getConversation()
        }
    }

    /** IM 登录成功：记下账号并加载会话 */
    internal fun setUserInfo(userId: String, userSig: String) {
        TLSService.getInstance().setLastErrno(0)
        ImUserInfo.getInstance().setId(userId)
        ImUserInfo.getInstance().setUserSig(userSig)
        if (groupPresenter == null) {
            groupPresenter = GroupManagerPresenter(this)
        }
        if (conversationPresenter == null) {
            conversationPresenter = ConversationPresenter(this)
        }
        conversationPresenter?.getConversation()
    }

    internal fun showErrorDialog(code: Int, desc: String) {
        if (activity == null || requireActivity().isDestroyed) return
        when (code) {
            6200 -> context?.let { Util.showToast(it, getString(R.string.login_failed)) }
            6206, 70001 -> AlertDialog.Builder(requireActivity())
                .setMessage(R.string.imsdk_sig_expired)
                .setPositiveButton(getString(R.string.confirm), LogoutDialogListener(this))
                .show()
            6208 -> AlertDialog.Builder(requireActivity())
                .setMessage(R.string.tls_auth_fail_relogin)
                .setPositiveButton(getString(R.string.confirm), LogoutDialogAltListener(this))
                .show()
        }
    }

    /** 通知分类 */
    internal fun setMessageList(list: List<MessageListBean>) {
        messageList.clear()
        messageList.addAll(list)
        messageCount = messageList.size
    }

    /** 通知分类在前、会话在后，合成列表 */
    internal fun updateMessageList() {
        displayList.clear()
        displayList.addAll(messageList)
        displayList.addAll(conversationList)
        val root = view ?: return
        root.findViewById<View>(R.id.msg_noContentView).visibility = if (displayList.isEmpty()) View.VISIBLE else View.GONE
        root.findViewById<RecyclerView>(R.id.messageRecy).adapter?.notifyDataSetChanged()
    }

    override fun initConversationView(conversationList: List<TIMConversation>) {
        this.conversationList.clear()
        groupManageConversation = null
        for (conversation in conversationList) {
            when (conversation.type) {
                TIMConversationType.C2C, TIMConversationType.Group -> this.conversationList.add(NormalConversation(conversation))
                else -> {}
            }
        }
        groupPresenter?.getGroupManageLastMessage()
        refresh()
    }

    override fun updateMessage(message: TIMMessage?) {
        if (message == null) {
            refresh()
            return
        }
        if (message.conversation.type == TIMConversationType.System) {
            groupPresenter?.getGroupManageLastMessage()
            return
        }
        if (MessageFactory.getMessage(message) is CustomMessage) return
        var moved = NormalConversation(message.conversation)
        val iterator = conversationList.iterator()
        while (iterator.hasNext()) {
            val conversation = iterator.next()
            if (moved == conversation) {
                moved = conversation as NormalConversation
                iterator.remove()
                break
            }
        }
        moved.setLastMessage(MessageFactory.getMessage(message))
        conversationList.add(moved)
        refresh()
    }

    override fun updateFriendshipMessage() {}

    override fun removeConversation(identify: String) {
        val iterator = conversationList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().identify == identify) {
                iterator.remove()
                break
            }
        }
        refresh()
    }

    override fun updateGroupInfo(info: TIMGroupCacheInfo) {
        if (conversationList.any { it.identify == info.groupInfo.groupId }) {
            view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.notifyDataSetChanged()
        }
    }

    override fun refresh() {
        conversationList.sort()
        updateMessageList()
    }

    override fun onGetGroupManageLastMessage(message: TIMGroupPendencyItem, unreadCount: Long) {
        if (groupManageConversation == null) {
            groupManageConversation = GroupManageConversation(message)
            conversationList.add(groupManageConversation!!)
        } else {
            groupManageConversation!!.setLastMessage(message)
        }
        groupManageConversation!!.setUnreadCount(unreadCount)
        refresh()
    }

    override fun onGetGroupManageMessage(message: List<TIMGroupPendencyItem>) {}
}
