/*
 * A bridge response callback that ignores whatever result it receives.
 */
package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

object EmptyResultCallback : WVJBWebView.WVJBResponseCallback<Any> {

    override fun onResult(o: Any?) {

    }

}
