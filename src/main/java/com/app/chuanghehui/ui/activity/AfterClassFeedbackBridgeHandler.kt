/*
 * Handles a JavaScript bridge call by making the activity go back or finish; the data and callback
 * are ignored.
 */
package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

class AfterClassFeedbackBridgeHandler<T, R>(private val activity: AfterClassFeedbackActivity) : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        activity.goBackOrFinish()
    }
}
