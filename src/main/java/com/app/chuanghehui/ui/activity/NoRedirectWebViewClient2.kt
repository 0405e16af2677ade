/*
 * Keeps every URL inside the WebView: returning false lets the view load the URL itself.
 */
package com.app.chuanghehui.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class NoRedirectWebViewClient2 : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }
}
