/*
 * Fetches the app/service_agreement parameters and opens the first entry's value in a web page
 * titled with the agreement label; a null result opens nothing.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.WebViewActivity

class UserAgreementClickListener(private val activity: RegisterActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            activity.httpRequest(activity.apiStores.getParams("app", "service_agreement"), {
                it?.let {
                    WebViewActivity.navigator.openPage(activity, it[0].value, "用户协议")
                }
            }, {})
        }
    }

}
