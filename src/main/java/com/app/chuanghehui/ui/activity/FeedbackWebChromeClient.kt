/*
 * Reports a WebView's page-load progress into the activity's progress bar and fades the bar out
 * over one second once loading reaches 100. It also copies each received page title into the
 * activity's toolbar title view. For video loading it supplies an empty full-screen frame.
 */
package com.app.chuanghehui.ui.activity

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.app.chuanghehui.R

class FeedbackWebChromeClient internal constructor(internal val activity: AfterClassFeedbackActivity) : WebChromeClient() {
    //视频播放相关的
    override fun getVideoLoadingProgressView(): View {
        val frameLayout = FrameLayout(activity)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return frameLayout
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
        activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = newProgress
        if (newProgress == 100) {
            // Animates alpha from fully opaque to transparent, and the decelerate interpolator
            // slows the fade toward its end.
            val anim = ObjectAnimator.ofFloat(activity.findViewById<ProgressBar>(R.id.mProgressBar), "alpha", 1f, 0f)
            anim.duration = 1000
            anim.interpolator = DecelerateInterpolator()
            anim.addListener(ProgressAnimatorListener(this))
            anim.start()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // If the toolbar title view is null, the title is dropped.
        activity.toolbarTitleView?.text = title
    }
}
