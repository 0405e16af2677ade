package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

object EmptyResultCallback : WVJBWebView.f<Any> {

    override fun onResult(o: Any?) {

    }

}
