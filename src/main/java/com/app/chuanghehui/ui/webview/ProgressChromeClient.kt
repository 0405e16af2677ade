/*
 * Drives the activity's progress bar from page load progress and fades it out once loading
 * completes. It also copies the page title into the activity's title view and flags loadError when
 * the title carries an error status code.
 */
package com.app.chuanghehui.ui.webview

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.app.chuanghehui.R

/**
 * Internal so ProgressHideAnimatorListener can reach the activity's views.
 */
class ProgressChromeClient(internal val activity: CommonWebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(p0: WebView?, progress: Int) {
        super.onProgressChanged(p0, progress)
        // Every update makes the bar visible again, undoing the INVISIBLE set after an earlier
        // fade.
        activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
        activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = progress
        // At 100 a 1000 ms alpha fade from 1 to 0 starts; its listener then resets and hides the
        // bar.
        if (progress == 100) {
            //进度完成,使用属性动画,设置ProgressBar的透明度,起到逐新消失的效果
            val alphaAnim = ObjectAnimator.ofFloat(activity.findViewById<ProgressBar>(R.id.mProgressBar), "alpha", 1f, 0f)
            alphaAnim.setDuration(1000)
            alphaAnim.setInterpolator(DecelerateInterpolator())
            alphaAnim.addListener(ProgressHideAnimatorListener(this))
            alphaAnim.start()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // For example, a title of "502 Bad Gateway" contains "502" and sets loadError.
        if (title != null &&
                (title.contains("404") || title.contains("500") || title.contains("502"))) {
            activity.loadError = true
        }
        // titleView may be null, and then no title is set; a null title falls back to the fixed
        // default text.
        activity.titleView?.text = if (title != null) {
            title
        } else {
            "知行堂"
        }

    }
}
