/*
 * Bridge handler that passes a back request from the web page to the activity's handleBack,
 * ignoring the payload.
 */
package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

class WebViewBackHandler<T, R>(val activity: WebViewActivity) : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {

        activity.handleBack()

    }

}
