/*
 * Handles the start page's agreement dialog buttons, keyed by the Int in ob: 1 records consent,
 * runs initial setup and closes the dialog; 2 closes it and finishes the activity; 3 opens the
 * full agreement.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences

class StartPageClickCallback(private val activity:StartPageActivity):ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob==1){
            //同意协议
            activity.saveString2LocalSharedPreferences("AllowAgreementLicense_1", "allow")
            //初始化
            StartPageActivity.callInitData(activity)
            DialogHelper.dismissFollowerTypeFinishDialog()
        }else if (ob==2){
            //退出
            DialogHelper.dismissFollowerTypeFinishDialog()
            activity.finish()
        }else if (ob==3){
            //点击全协议
            if (AppUtils.isClickAllowed()){
                // isClickAllowed gates repeated taps; the link comes from the first entry returned
                // for the app/service_agreement parameters.
                activity.httpRequest(activity.apiStores.getParams("app","service_agreement"), {
                    // If that value is null or empty, no page opens.
                    if (it?.get(0)?.value.isNullOrEmpty())return@httpRequest

                    WebViewActivity.navigator.startWithTitle(activity,it?.get(0)?.value.toString(),"\"示例课堂\"用户服务协议及隐私政策")
                })
            }
        }
    }
}
