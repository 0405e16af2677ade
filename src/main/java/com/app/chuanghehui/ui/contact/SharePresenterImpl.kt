/*
 * Loads a share post for a plan and shows it on SharePostView, with loading shown before the
 * request and hidden afterwards.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.commom.base.BaseActivity

class SharePresenterImpl(private val mActivity: BaseActivity, private val mView: SharePostView) : SharePresenter {

    fun sharePlan(plan_id: String){
        mView.showLoading()
        mActivity.httpRequest(mActivity.apiStores.getSharePost(plan_id), {
            it?.let {
                mView.showSharePost(it)
            }
            // Loading is hidden even when the result is null, and the other two callbacks hide it
            // as well.
            mView.hideLoading()

        },{
            mView.hideLoading()
        },{
            mView.hideLoading()

        })

    }


}
