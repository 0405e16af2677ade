/*
 * Fetches alumni home data and recommended dynamic news through the host activity's httpRequest,
 * then hands results to the view. Each request routes errors to onRequestError and passes
 * onRequestComplete as its complete callback.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.commom.base.BaseActivity

class SchoolmatePresenter2(private val mActivity: BaseActivity,
                           private val view:SchoolmateView2) : SchoolmatePresenterContract {

    fun loadHomeData(page: Int){
        mActivity.httpRequest(mActivity.getApiStores().getAlumnHomeData(page, 20),
            success = {
                it?.let {
                    // Null results are dropped; page 1 marks the data as a refresh, while any
                    // later page, e.g. 3, passes false.
                    view.showHomeData(it, refresh = page == 1)
                }
            },
            error = { view.onRequestError() },
            complete = { view.onRequestComplete() }
        )
    }

    fun loadDynamicNews(page: Int) {
        // Uses 5 as the second argument here, unlike 20 for home data.
        mActivity.httpRequest(mActivity.apiStoresBusiness.getRecommandPageDynamic(page, 5),
            success = {
                it?.let { view.showNewsData(it, refresh = page == 1) }
            },
            error = { view.onRequestError() },
            complete = { view.onRequestComplete() }
        )
    }
}
