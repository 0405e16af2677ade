/*
 * Keeps every link inside the WebView by returning false, so the WebView loads it itself.
 */
package com.app.chuanghehui.ui.activity.column

import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }
}
