package com.app.chuanghehui.ui.fragment.message

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.adapter.MessageListAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.TypeHolder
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
import com.app.chuanghehui.social.im.ui.activity.NewFriendsActivity
import com.app.chuanghehui.ui.activity.msg.NewMessgeActivity
import com.app.chuanghehui.ui.activity.msg.SocialMsgActivity
import com.app.chuanghehui.ui.activity.my.MessageListV2Activity
import com.app.chuanghehui.ui.view.recyclerview.SwipeItemLayout
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMLogLevel
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem
import com.tencent.qcloud.presentation.business.InitBusiness
import com.tencent.qcloud.presentation.event.FriendshipEvent
import com.tencent.qcloud.presentation.event.GroupEvent
import com.tencent.qcloud.presentation.event.MessageEvent
import com.tencent.qcloud.presentation.event.RefreshEvent
import com.tencent.qcloud.presentation.presenter.ConversationPresenter
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter
import com.tencent.qcloud.presentation.viewfeatures.ConversationView
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.util.LinkedList

class ConversationListFragment(
    private val onUnreadChanged: ((Int) -> Unit)? = null,
) : BaseFragment(), ConversationView, FriendshipMessageView, GroupManageMessageView {

    private var displayItems: ArrayList<Any> = arrayListOf()
    private val conversationList: java.util.LinkedList<Conversation> = LinkedList()

    private var conversationPresenter: ConversationPresenter? = ConversationPresenter(this)
    private val noticeList = ArrayList<MessageListBean>()

    private var friendshipPresenter: FriendshipManagerPresenter? = null
    private var groupPresenter: GroupManagerPresenter? = null
    private var groupManageConversation: GroupManageConversation? = null

    private var userHintSet = false
    private var listMode: Int = 0
    var imInitialized: Boolean = false
    var loggingIn: Boolean = false
    private var groupList: MutableList<String>? = null
    private var firstResume = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.noContentTV).text = "暂无消息"
        EventBus.getDefault().register(this)
        bindLoginButton()
        requireView().findViewById<RecyclerView>(R.id.messageRecy).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.messageRecy).addOnItemTouchListener(SwipeItemLayout.SwipeItemTouchListener(context))
    }

    private fun bindLoginButton() {
        val loginTv = view?.findViewById<TextView>(R.id.msg_loginTV)
        loginTv?.setOnClickListener(GuestModeClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else if (userVisibleHint) {
            (activity as? NewMessgeActivity)?.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        }
        if (UserController.isGuest()) {
            view?.findViewById<TextView>(R.id.msg_loginTV)?.visibility = android.view.View.VISIBLE
            requireView().findViewById<android.view.View>(R.id.msg_noContentView).visibility = android.view.View.VISIBLE
            return
        }
        requireView().findViewById<android.view.View>(R.id.msg_noContentView).visibility = android.view.View.GONE
        val loginTv = view?.findViewById<TextView>(R.id.msg_loginTV)
        if (loginTv?.isShown!!) {
            loginTv?.visibility = android.view.View.GONE
        }
        if (activity == null) {
            return
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        initImIfNeeded()
        val recyclerView = view?.findViewById<RecyclerView>(R.id.messageRecy)
        if (recyclerView?.adapter != null) {
            return
        }

        val itemsClick: (Any) -> Unit = { item ->
            when (item) {
                is MessageListBean -> {
                    EventTracker.trackEvent(
                        "click",
                        when (item.type) {
                            "system" -> "SystemNoticeClick"
                            "lesson" -> "CourseNoticeClick"
                            "activity" -> "ActivityNoticeClick"
                            else -> ""
                        },
                        item.id.toString(),
                        0,
                        item.id,
                        "",
                        "",
                    )
                    if (item.type != "comment") {
                        requireActivity().startActivity<MessageListV2Activity>(
                            Pair("type", item.type),
                            Pair("title", item.type_name),
                        )
                    } else {
                        requireActivity().startActivity<SocialMsgActivity>(
                            Pair("title", item.type_name),
                        )
                    }
                }
                is NormalConversation -> {
                    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "conversationClick", mapOf("event_source" to "对话框"))
                    EventTracker.trackEventDetailed("click", "conversationClick", eventSource = "对话框")
                    item.navToDetail(requireActivity())
                    if (item is GroupManageConversation) {
                        groupPresenter?.getGroupManageLastMessage()
                    }
                }
                else -> {
                    val intent = Intent(requireActivity(), NewFriendsActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        val onDeleteClick: (Any) -> Unit = {
            loadConversations()
        }
        view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter = MessageListAdapter(
            requireActivity(),
            conversationPresenter!!,
            listMode,
            displayItems,
            conversationList,
            itemsClick,
            onDeleteClick,
        )
    }

    override fun refresh() {
        displayItems.removeAll(conversationList)
        conversationList.sort()
        displayItems.addAll(conversationList)
        val empty = displayItems.isEmpty()
        view?.findViewById<android.view.View>(R.id.msg_noContentView)?.visibility = if (empty) android.view.View.VISIBLE else android.view.View.GONE
        view?.findViewById<RecyclerView>(R.id.messageRecy)?.visibility = if (empty) android.view.View.GONE else android.view.View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.notifyDataSetChanged()
        onUnreadChanged?.invoke(unreadCount())
    }

    override fun removeConversation(identify: String) {
        val iterator = conversationList.iterator()
        while (iterator.hasNext()) {
            val conversation = iterator.next()
            if (conversation.identify == identify) {
                iterator.remove()
                view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.notifyDataSetChanged()
                return
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (true == menuVisible) {
            (activity as? NewMessgeActivity)?.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            userHintSet = true
            if (UserController.isGuest()) {
                view?.findViewById<TextView>(R.id.msg_loginTV)?.visibility = android.view.View.VISIBLE
                return
            }
            val loginTv = view?.findViewById<TextView>(R.id.msg_loginTV)
            if (loginTv?.isShown == true) {
                loginTv.visibility = android.view.View.GONE
            }
        }
    }

    override fun updateFriendshipMessage() {}

    override fun updateGroupInfo(info: TIMGroupCacheInfo) {
        for (conversation in conversationList) {
            if (conversation.identify == null) continue
            if (conversation.identify != info.groupInfo.groupId) continue
            view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.notifyDataSetChanged()
            break
        }
    }

    override fun updateMessage(message: TIMMessage?) {
        Log.e("updateMessage", message.toString())
        if (null == message) {
            view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.notifyDataSetChanged()
            return
        }
        if (message.conversation.type == TIMConversationType.System) {
            groupPresenter?.getGroupManageLastMessage()
            return
        }
        if (MessageFactory.getMessage(message) is CustomMessage) {
            return
        }
        var conversationMove = NormalConversation(message.conversation)
        val iterator = conversationList.iterator()
        while (iterator.hasNext()) {
            val conversation = iterator.next()
            if (conversationMove == conversation) {
                conversationMove = conversation as NormalConversation
                iterator.remove()
                break
            }
        }
        conversationMove.setLastMessage(MessageFactory.getMessage(message))
        conversationList.add(conversationMove)
        refresh()
    }

    override fun onGetFriendshipMessage(message: List<TIMFriendFutureItem>) {}

    override fun onGetFriendshipLastMessage(message: TIMFriendFutureItem, count: Long) {}

    override fun onGetGroupManageMessage(message: List<TIMGroupPendencyItem>) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJpushReceiveMessage(event: TypeHolder) {}

    private fun loadConversations() {
        if (friendshipPresenter == null) {
            friendshipPresenter = FriendshipManagerPresenter(this)
        }
        if (groupPresenter == null) {
            groupPresenter = GroupManagerPresenter(this)
        }
        if (conversationPresenter == null) {
            conversationPresenter = ConversationPresenter(this)
        }
        conversationPresenter?.getConversation()
    }

    private fun initImIfNeeded() {
        if (!imInitialized && !loggingIn) {
            initBusiness()
            configureImUser()
            loginIm()
        }
        loadConversations()
    }

    private fun initBusiness() {
        activity?.application?.let {
            InitBusiness.start(it, TIMLogLevel.DEBUG)
            TlsBusiness.init(it)
        }
    }

    private fun configureImUser() {
        var userConfig = TIMUserConfig()
        userConfig.setUserStatusListener(UserStatusListener(this))
            .setConnectionListener(ConnectionListener())
        RefreshEvent.getInstance().init(userConfig)
        userConfig = FriendshipEvent.getInstance().init(userConfig)
        userConfig = GroupEvent.getInstance().init(userConfig)
        userConfig = MessageEvent.getInstance().init(userConfig)
        TIMManager.getInstance().setUserConfig(userConfig)
    }

    private fun loginIm() {
        loggingIn = true
        val sig = UserController.getLoginInfo().user.sig
        val id = UserController.getLoginInfo().user.id
        TIMManager.getInstance().login(id, sig, ImLoginCallback(this, id, sig))
    }

    fun setImCredentials(userId: String, userSig: String) {
        TLSService.getInstance().setLastErrno(0)
        ImUserInfo.getInstance().setId(userId)
        ImUserInfo.getInstance().setUserSig(userSig)
        loadConversations()
    }

    fun showErrorDialog(code: Int, message: String) {
        if (activity == null || requireActivity().isDestroyed) return
        when (code) {
            6208 -> {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(R.string.im_kicked_offline)
                    .setPositiveButton(getString(R.string.im_dialog_ok), LogoutDialogListener(this))
                builder.show()
            }
            6200 -> context?.let {
                Util.showToast(it, getString(R.string.im_network_error))
            }
            70001, 6206 -> {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(R.string.im_login_expired)
                    .setPositiveButton(getString(R.string.im_dialog_ok), LogoutCancelListener(this))
                builder.show()
            }
        }
    }

    fun unreadCount(): Int {
        return conversationList.sumOf { it.unreadNum.toInt() }
    }

    override fun initConversationView(timConversationList: List<TIMConversation>) {
        Log.e("initConversationView", timConversationList.size.toString())
        conversationList.clear()
        groupManageConversation = null
        groupList = mutableListOf()
        for (conversation in timConversationList) {
            val type = conversation.type ?: continue
            when (type) {
                TIMConversationType.C2C, TIMConversationType.Group -> {
                    conversationList.add(NormalConversation(conversation))
                    groupList!!.add(conversation.peer)
                }
                else -> {}
            }
        }
        groupPresenter?.getGroupManageLastMessage()
        updateListView()
    }

    private fun updateListView() {
        displayItems.clear()
        displayItems.addAll(noticeList)
        displayItems.addAll(conversationList)
        if (displayItems.isEmpty()) {
            view?.findViewById<android.view.View>(R.id.msg_noContentView)?.visibility = android.view.View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.messageRecy)?.visibility = android.view.View.GONE
        } else {
            view?.findViewById<android.view.View>(R.id.msg_noContentView)?.visibility = android.view.View.GONE
            view?.findViewById<RecyclerView>(R.id.messageRecy)?.visibility = android.view.View.VISIBLE
        }
        view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.notifyDataSetChanged()
    }

    override fun onGetGroupManageLastMessage(message: TIMGroupPendencyItem, count: Long) {
        if (groupManageConversation == null) {
            groupManageConversation = GroupManageConversation(message)
            conversationList.add(groupManageConversation!!)
        } else {
            groupManageConversation!!.setLastMessage(message)
        }
        groupManageConversation!!.setUnreadCount(count)
        refresh()
    }
}
