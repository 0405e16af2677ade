/*
 * Lets the WebView load every link itself, because shouldOverrideUrlLoading always returns false.
 */
package com.app.chuanghehui.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class DefaultWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }
}
