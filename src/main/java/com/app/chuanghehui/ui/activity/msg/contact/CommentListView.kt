/*
 * Callbacks a comment list screen implements to receive loaded items, the total page count and
 * load failures.
 */
package com.app.chuanghehui.ui.activity.msg.contact

import com.app.chuanghehui.model.SocialMsgItem

interface CommentListView {

    fun showComments(list: List<SocialMsgItem>?)

    fun setTotalPages(size: Int)

    fun showError()
}
