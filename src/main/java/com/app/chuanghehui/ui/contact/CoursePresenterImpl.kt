/*
 * Implements CoursePresenter by sending each request through the host activity's httpRequest and
 * passing results to the CourseView. Only loadCourseDetail shows a loading dialog, and only
 * loadLimitedFree and loadCourseDetail hand data back. The activity must stay alive while requests
 * are pending.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController

class CoursePresenterImpl(private val mView: CourseView, private val mActivity : BaseActivity): CoursePresenter {


    override fun fetchSingleForFree(code: String) {
       mActivity.httpRequest(mActivity.apiStores.fetchSingleForFree(code), {
            mView.onSingleFreeFetched()
       })

    }

    override fun putDuration(
        id: String,
        lid: String,
        duration: String,
        time: String,
        total_time: String,
        playerStep: Int,
        height: Int,
        width: Int
    ) {
        // Sends the progress report and ignores the result, because the success callback is empty
        // and no other callback is given.
        mActivity.httpRequest(
            mActivity.apiStores.putDuration(id, lid, duration, time, total_time, playerStep, height, width),
            {}
        )
    }

    override fun loadCourseDetail(courseId: String) {
        DialogHelper.showLoadingDialog(mActivity)
        // The user id argument becomes "0" when the stored mobile is null or empty, so a user with
        // no mobile is sent as id "0" rather than their real id.
        mActivity.httpRequest(
            mActivity.apiStoresSmall.getPublicCourseDetailSmall(courseId, UserController.getUserInfo().user.mobile, 2, if(UserController.getUserInfo().user.mobile.isNullOrEmpty()){
                "0"
            }else{
                UserController.getUserInfo().user.id
            }),
            {
                // The dialog is dismissed in both callbacks, so it closes whichever way the
                // request ends.
                DialogHelper.dismissLoadingDialog()
                mView.showCourseDetail(it)
            },{
                DialogHelper.dismissLoadingDialog()
            }
        )
    }

    override fun loadLimitedFree() {
        mActivity.httpRequest(
            mActivity.apiStoresSmall.getLimitedFreeData(),
            {
                mView.showLimitedFree(it)
            })
    }

}
