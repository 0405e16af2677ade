/*
 * Fetches one page of column courses through the host activity's request helper, asking for 20
 * items per page, and passes the result or a failure to the view.
 */
package com.app.chuanghehui.ui.activity.column.contact

import com.app.chuanghehui.commom.base.BaseActivity

class ColumnCoursePresenterImp(private val mView: ColumnCourseView,
                               private val mActivity: BaseActivity) : ColumnCoursePresenter {
    fun loadColumnList(categoryId: Int, page: Int) {
        mActivity.httpRequest(
                mActivity.apiStores.getColumnListData(page, pageSize, 18),
                { bean ->
                    bean?.let {
                        // The data becomes a mutable list or stays null, a missing last_page
                        // becomes 1, and only page 1 is flagged as a refresh.
                        mView.showColumnList(it.data?.toMutableList(), it.last_page ?: 1, page == 1)
                    }
                },
                {
                    mView.showError()
                }
        )
    }

    companion object {
        private const val pageSize = 20
    }
}
