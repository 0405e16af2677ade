/*
 * When a page finishes loading, it posts a CaseLayoutRunnable to the activity's wv_case view, so
 * that work runs later through the view's message queue.
 */
package com.app.chuanghehui.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.chuanghehui.R
import wendu.webviewjavascriptbridge.WVJBWebView

class TrainingCampWebViewClient(internal val activity: TrainingCampActivity): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        this.activity.findViewById<WVJBWebView>(R.id.wv_case).post(CaseLayoutRunnable(this))
    }
}
