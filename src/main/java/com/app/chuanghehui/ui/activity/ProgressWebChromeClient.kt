package com.app.chuanghehui.ui.activity

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.app.chuanghehui.R

/**
 * 网页进度条（页面里有 mProgressBarc 时显示加载进度）
 */
class ProgressWebChromeClient(private val activity: Activity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val progressBar = activity.findViewById<ProgressBar?>(R.id.mProgressBarc)
        if (progressBar != null) {
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
        }
        super.onProgressChanged(view, newProgress)
    }
}
