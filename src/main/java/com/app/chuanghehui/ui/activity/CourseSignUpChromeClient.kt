/*
 * Drives the course sign-up page's progress bar from the WebView's load progress: the bar is
 * hidden at 100 and shown and updated below that.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.app.chuanghehui.R

class CourseSignUpChromeClient(private val activity: CourseSignUpDetailsActivity) : WebChromeClient() {
    override fun onReceivedTitle(webView: WebView, title: String) {
        super.onReceivedTitle(webView, title)
    }

    override fun onProgressChanged(webView: WebView, progress: Int) {
        if (progress == 100) {
            (activity.findViewById<View>(R.id.mProgressBarc) as ProgressBar).visibility = View.GONE
        } else {
            // 8 is View.GONE, so a bar hidden by an earlier finished load becomes visible again
            // when a new load reports progress.
            if (8 == (activity.findViewById<View>(R.id.mProgressBarc) as ProgressBar).visibility) {
                (activity.findViewById<View>(R.id.mProgressBarc) as ProgressBar).visibility = View.VISIBLE
            }
            (activity.findViewById<View>(R.id.mProgressBarc) as ProgressBar).progress = progress
        }
        // The base method is called only after the bar is updated; the title override just
        // delegates.
        super.onProgressChanged(webView, progress)
    }
}
