/*
 * Mirrors WebView load progress on the mProgressBarc bar of VentureCampActivity: the bar is hidden
 * at 100 and otherwise shown at the current value.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.app.chuanghehui.R

/**
 * Description:网页进度条
 */
class WebProgressChromeClient constructor(
    private val activity: VentureCampActivity
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
            activity.findViewById<ProgressBar>(R.id.mProgressBarc).visibility = View.GONE
        } else {
            // Re-shows a bar hidden by an earlier load: after 100 hides it, a new load reporting
            // 10 makes it visible again at 10.
            if (View.GONE == activity.findViewById<ProgressBar>(R.id.mProgressBarc).visibility) {
                activity.findViewById<ProgressBar>(R.id.mProgressBarc).visibility = View.VISIBLE
            }
            activity.findViewById<ProgressBar>(R.id.mProgressBarc).progress = newProgress
        }
        super.onProgressChanged(view, newProgress)
    }

    /**
     * Only defers to the base class; the title is not used here.
     */
    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }
}
