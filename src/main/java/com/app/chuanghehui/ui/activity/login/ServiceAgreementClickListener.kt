/*
 * Fetches the service-agreement parameter from the app's parameter API and opens it in the in-app
 * web view titled as the user agreement.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ParamsBean
import com.app.chuanghehui.ui.activity.WebViewActivity

class ServiceAgreementClickListener(private val activity: GuestModeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.httpRequest(activity.apiStores.getParams("app","service_agreement"), { it: List<ParamsBean>? ->
            if (it != null) {
                // The first returned parameter's value is the page address; a null result opens
                // nothing, and failures are ignored.
                WebViewActivity.navigator.openPage(activity, it[0].value, "用户协议")
            }
        }, {})
    }

}
