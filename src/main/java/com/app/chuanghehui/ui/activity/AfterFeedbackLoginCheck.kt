/*
 * A JavaScript bridge handler that gates scanning on account state: guests, users without a bound
 * phone and users with incomplete info are each sent to the matching screen. Only a user who
 * passes all three checks reaches capture with the activity's scan request code.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCapture
import com.app.chuanghehui.ui.activity.login.BindingPhoneActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity
import wendu.webviewjavascriptbridge.WVJBWebView

class AfterFeedbackLoginCheck(private val activity: AfterClassFeedbackActivity) : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else if (!UserController.isPhoneBound()) {
            activity.startActivity<BindingPhoneActivity>()
            // Only this redirect closes the feedback activity; the other redirects leave it on the
            // back stack.
            activity.finish()
        } else if (!UserController.isInfoComplete()) {
            activity.startActivity<UserInfoV4Activity>()
        }else {
            activity.openCapture(activity.scanRequestCode)
        }
    }

}
