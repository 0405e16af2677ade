package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

class AfterClassFeedbackBridgeHandler<T, R>(private val activity: AfterClassFeedbackActivity) : WVJBWebView.d_2<Any, Any> {

    override fun a(data: Any, callback: WVJBWebView.f<Any>) {
        activity.handleBackPress()
    }
}
