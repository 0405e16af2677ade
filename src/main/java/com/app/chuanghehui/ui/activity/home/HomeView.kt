/*
 * Callbacks a home screen implements for feed data, message count, loading and error state.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.model.MessagesCountBean
import com.app.chuanghehui.model.NewHomeData

interface HomeView {
    fun hideLoading()

    fun showError()

    fun showHomeData(bean: NewHomeData, isLoadMore: Boolean)

    fun showMessagesCount(count: MessagesCountBean?)
}
