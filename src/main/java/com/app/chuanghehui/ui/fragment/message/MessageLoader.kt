/*
 * Runs API requests through the host activity's httpRequest and forwards each success or failure
 * to a MessageView callback.
 */
package com.app.chuanghehui.ui.fragment.message

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.MessageListBean

class MessageLoader(private val activity: BaseActivity, private val view: MessageView) : IPresenter {
    fun loadMessages() {
        // The untyped result is cast to a mutable list of MessageListBean before display.
        activity.httpRequest(activity.apiStores.getMessageInfov2(), {
            view.showData(it as MutableList<MessageListBean>?)
        }, {
            view.onLoadError()
        }, {
            view.stopRefresh()
        })
    }

    fun loadComments(page: Int) {
        // Requests ten comments per page; page 1 is passed to the view as a refresh.
        activity.httpRequest(activity.apiStores.getOtherCommentsMsgData(page, 10), {
            if (it != null) view.showComments(it, page == 1)
        }, {
            view.onLoadError()
        })
    }

    // Result and failure of the read-status update are ignored
    fun markRead(type: Int, id: Int?) {
        activity.httpRequest(activity.apiStores.postReadStatus(type, id) , {

        }, {

        })
    }

}
