/*
 * Supplies one shared response callback for the JavaScript bridge that discards every result.
 */
package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 空实现的WVJBResponseCallback
 */
internal class NoOpResultCallback<T> private constructor() : WVJBWebView.WVJBResponseCallback<Any> {
    override fun onResult(result: Any?) {

    }

    companion object {
        val EMPTY_CALLBACK = NoOpResultCallback<Any>()
    }
}
