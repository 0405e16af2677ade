/*
 * A retry task that loads message info into ConversationFragment's shared state. It works through
 * the fragment's fields (page, messageList, presenters, lists) by way of apply. On success, and
 * only while the host activity exists and is not destroyed, it stores the beans, attaches the
 * adapter if needed, finishes paging and updates the list. On error it marks the page as failed
 * and resets loadedData. In both cases the complete callback stops the swipe-refresh spinner.
 */
package com.app.chuanghehui.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.adapter.MessageListAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.MessageListBean
import com.app.chuanghehui.social.im.model.GroupManageConversation
import com.app.chuanghehui.social.im.model.NormalConversation
import com.app.chuanghehui.social.im.ui.activity.NewFriendsActivity
import com.app.chuanghehui.ui.activity.msg.SocialMsgActivity
import com.app.chuanghehui.ui.activity.my.MessageListV2Activity
import org.jetbrains.anko.startActivity

class MessageDataLoader(private val fragment: ConversationFragment) : RetryTask() {
    /**
     * attempt and maxAttempts are not read, so every retry sends the same request.
     */
    override fun onRetry(attempt: Int, maxAttempts: Int) {
        fragment.apply {
            httpRequest(api.getMessageInfo(),
                    success = { bean: List<MessageListBean>? ->
                        if (this.activity != null && !this.requireActivity().isDestroyed) {
                            page.setLimit(1)
                            // messageList is emptied only when page reports the first page.
                            if (page.isFirstPage()) messageList.clear()
                            // A null response body throws here.
                            setMessageList(bean!!)
                            // The adapter is created only when the RecyclerView has none, so later
                            // loads keep the adapter built on the first success.
                            val messageRecyNull = view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter == null
                            if (messageRecyNull) {
                                // conversationPresenter must be set before the first successful
                                // load. The first lambda sends each clicked item to a screen by
                                // its runtime type, and the second lambda is empty.
                                view?.findViewById<RecyclerView>(R.id.messageRecy)?.adapter = MessageListAdapter(requireActivity(), conversationPresenter!!, messageCount, displayList, conversationList, { item ->
                                    when (item) {
                                        is MessageListBean -> {
                                            // Only the system, lesson and activity types have
                                            // event names; any other type, comment included, is
                                            // tracked with an empty name.
                                            EventTracker.trackEvent("click", when (item.type) {
                                                "system" -> "SystemNoticeClick"
                                                "lesson" -> "CourseNoticeClick"
                                                "activity" -> "ActivityNoticeClick"
                                                else -> ""
                                            }, item.id.toString(), 0, item.id, "", "")
                                            // Comment messages open SocialMsgActivity with just a
                                            // title, and all other types open
                                            // MessageListV2Activity with their type and title.
                                            if (item.type == "comment") {
                                                requireActivity().startActivity<SocialMsgActivity>("title" to (item.type_name))
                                            } else {
                                                requireActivity().startActivity<MessageListV2Activity>("type" to item.type, "title" to item.type_name)
                                            }
                                        }

                                        is NormalConversation -> {
                                            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "conversationClick", mapOf("event_source" to "对话框"))
                                            EventTracker.trackEventDetailed("click", "conversationClick", eventSource = "对话框")
                                            item.navToDetail(requireActivity())
                                            // Group-manage conversations also ask groupPresenter
                                            // for their latest message, and this is skipped while
                                            // groupPresenter is null.
                                            if (item is GroupManageConversation) {
                                                groupPresenter?.getGroupManageLastMessage()
                                            }
                                        }

                                        else -> {
                                            // Any item that is neither a message bean nor a
                                            // conversation opens NewFriendsActivity.
                                            val intent = Intent(requireActivity(), NewFriendsActivity::class.java)
                                            startActivity(intent)
                                        }
                                    }
                                }, { })
                            }
                            // Paging is finished and the list updated after every successful load,
                            // whether the adapter was new or already attached.
                            page.finish(true)
                            updateMessageList()
                        }
                    },
                    error = {
                        page.finish(false)
                        loadedData = false
                    },
                    complete = {
                        view?.findViewById<SwipeRefreshLayout>(R.id.msg_refreshLayoutSR)?.isRefreshing = false
                    })
        }
    }

}
