/*
 * JavaScript bridge response callback that accepts any result, including null, and ignores it.
 */
package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

object NoOpResultCallback2 : WVJBWebView.WVJBResponseCallback<Any> {
    override fun onResult(obj: Any?) {
    }
}
