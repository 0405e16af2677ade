/*
 * Fetches comment messages ten per page through the activity's httpRequest helper. It passes the
 * page count and then the items to a CommentListView, or calls showError when the request fails. A
 * null response body produces no view call.
 */
package com.app.chuanghehui.ui.activity.msg.contact

import com.app.chuanghehui.commom.base.BaseActivity

class CommentListPresenterImpl(
        private val view: CommentListView,
        private val activity: BaseActivity) : CommentListPresenter {

    override fun loadComments(page: Int) {
        activity.httpRequest(activity.apiStores.getCommentsMsgData(page, 10),
                {
                    if (it != null) {
                        val lastPage = it.last_page
                        // A missing last_page is treated as a single page, and the count is set
                        // before the items are shown.
                        view.setTotalPages(lastPage ?: 1)
                        view.showComments(it.data)
                    }
                },
                {
                    view.showError()
                })
    }
}
