/*
 * Response callback that ignores any result the JavaScript side returns.
 */
package com.app.chuanghehui.ui.webview

import wendu.webviewjavascriptbridge.WVJBWebView

object EmptyCallback : WVJBWebView.WVJBResponseCallback<Any> {
    override fun onResult(data: Any?) {
    }
}
