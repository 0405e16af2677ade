/*
 * View side of the notice list: receives a page of notices with the page count and a refresh flag,
 * or an error.
 */
package com.app.chuanghehui.ui.activity.msg.contact

import com.app.chuanghehui.model.NoticeMsgItem

interface NoticeListView {

    fun showNoticeList(list: List<NoticeMsgItem>?, pageCount: Int, refresh: Boolean)

    fun showError()
}
