/*
 * A WebView client that returns false for every URL, including any that contain "tel", so the
 * WebView loads each one itself.
 */
package com.app.chuanghehui.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class TelUrlWebViewClient : WebViewClient(){
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {


        if (url.contains("tel")){


        }

        return false
    }
}
