/*
 * Chrome client whose progress and title callbacks only call the base class, so it behaves like
 * the default WebChromeClient.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.webkit.WebChromeClient
import android.webkit.WebView

class WebViewChromeClient :WebChromeClient(){
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}
