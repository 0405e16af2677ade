/*
 * Contract for a presenter that loads one page of comment messages.
 */
package com.app.chuanghehui.ui.activity.msg.contact

interface CommentListPresenter {

    fun loadComments(page: Int)
}
