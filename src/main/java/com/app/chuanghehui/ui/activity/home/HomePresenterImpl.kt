/*
 * Fetches home feed pages and the message count through the activity's httpRequest and apiStores,
 * passing the results to a HomeView.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.commom.base.BaseActivity

class HomePresenterImpl (mActivity: BaseActivity, view: HomeView) : HomePresenter {

    internal val mActivity: BaseActivity

    private val view: HomeView

    fun loadHomeData(page: Int) {
        // Requests 20 items of the given page; the flag passed to showHomeData is true only when
        // page is 1.
        mActivity.httpRequest(mActivity.apiStores.fetchHomeData(page, 20), {
            // A null body reaches no view method.
            it?.let {
                view.showHomeData(it, page == 1)
            }
        }, {
            view.showError()
        }, {
            view.hideLoading()
        })
    }

    fun loadMessagesCount() {
        mActivity.httpRequest(mActivity.apiStores.getMessagesCount(), {
            it?.let {
                view.showMessagesCount(it)
            }
        }, {
        })
    }

    init {
        this.mActivity = mActivity
        this.view = view
    }
}
