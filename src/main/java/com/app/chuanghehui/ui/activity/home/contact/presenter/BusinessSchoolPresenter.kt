package com.app.chuanghehui.ui.activity.home.contact.presenter

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.ui.activity.home.contract.HomeView

class BusinessSchoolPresenter(private val mActivity: BaseActivity, private val view: HomeView) {

    /**
     * @param type 1 国际商学院 2 智技学院 3 训练营
     */
    fun loadBusinessSchool(type: Int) {
        view.showLoading()
        mActivity.httpRequest(mActivity.apiStores.getBusinessSchool(type), {
            it?.let {
                view.showBusinessSchool(it)
            }
        }, {
            view.showError()
        }, {
            view.hideLoading()
        })
    }
}
