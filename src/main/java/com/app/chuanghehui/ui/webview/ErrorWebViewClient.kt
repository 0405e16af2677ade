/*
 * Sets the owning activity's loadError flag when a page or resource fails, whether by network
 * error or HTTP error status. Nothing here clears the flag.
 */
package com.app.chuanghehui.ui.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class ErrorWebViewClient(private val activity: CommonWebViewActivity) : WebViewClient(){
    /**
     * Returning false lets the WebView load every navigation itself.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
        return false
    }

    /**
     * This also runs for failed subresources, not only the main page.
     */
    override fun onReceivedError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceError?) {
        activity.loadError = true
        super.onReceivedError(p0, p1, p2)
    }


    override fun onReceivedHttpError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceResponse?) {
        activity.loadError = true
        super.onReceivedHttpError(p0, p1, p2)
    }
}
