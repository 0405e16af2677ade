/*
 * Callbacks MessageLoader invokes with request results; showComments's refresh flag is true only
 * when page 1 loaded.
 */
package com.app.chuanghehui.ui.fragment.message

import com.app.chuanghehui.model.CommentMsgResponse
import com.app.chuanghehui.model.MessageListBean

interface MessageView {
    fun showData(beans: MutableList<MessageListBean>?)
    fun onLoadError()
    fun stopRefresh()
    fun showComments(bean: CommentMsgResponse, refresh: Boolean)
}
