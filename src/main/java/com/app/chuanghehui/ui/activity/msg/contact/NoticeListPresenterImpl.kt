/*
 * Loads notices of a given type ten per page and reports them to a NoticeListView, and separately
 * posts a read status for one notice. Both go through the activity's httpRequest. Neither method
 * is declared on NoticeListPresenter, so callers hold the implementation type.
 */
package com.app.chuanghehui.ui.activity.msg.contact

import com.app.chuanghehui.commom.base.BaseActivity

class NoticeListPresenterImpl(private val view: NoticeListView, private val activity: BaseActivity) : NoticeListPresenter {

    fun loadNoticeList(type: String, page: Int) {
        activity.httpRequest(activity.apiStores.getNoticeListData(type, page, 10),
                {
                    if (it != null) {
                        val msgLists = it.data
                        val lastPage = it.last_page
                        // page == 1 is passed as the refresh flag, so only the first page is
                        // marked as a fresh load, and a missing last_page counts as one page.
                        view.showNoticeList(msgLists, lastPage ?: 1, page == 1)
                    }
                },
                {
                    view.showError()
                })
    }


    fun markNoticeRead(id: Int, groupDisableType: Int?) {
        // Both callbacks are empty, so success and failure are silent to the user.
        activity.httpRequest(activity.apiStores.postReadStatus(id, groupDisableType),
                {
                    // do nothing
                },
                {
                    // do nothing
                })
    }

}
