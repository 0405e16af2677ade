/*
 * Connects a WebView to WebViewActivity. Fullscreen video views go to the activity, and
 * mProgressBar follows load progress with a one-second fade at 100 that
 * ProgressBarAnimatorListener finishes. For a file chooser, the page's callback is stored in a
 * static field and the activity is asked to check the camera permission.
 */
package com.app.chuanghehui.ui.activity

import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.app.chuanghehui.R

class WebViewChromeClient(val activity: WebViewActivity) : WebChromeClient() {

    /**
     * Returns an empty full-size frame, so the video loading view shows nothing.
     */
    override fun getVideoLoadingProgressView(): View {
        val frameLayout = FrameLayout(activity)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return frameLayout
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // Both arguments are forced non-null, so a null view or callback here throws.
        activity.enterFullscreen(view!!, callback!!)
    }

    override fun onHideCustomView() {
        activity.exitFullscreen()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
        activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = newProgress

        if (newProgress == 100) {
            val progressBarAnimator = ObjectAnimator.ofFloat(activity.findViewById<ProgressBar>(R.id.mProgressBar),
                    "alpha", 1.0f, 0.0f)
            progressBarAnimator.duration = 1000
            progressBarAnimator.interpolator = DecelerateInterpolator()
            progressBarAnimator.addListener(ProgressBarAnimatorListener(this))
            progressBarAnimator.start()
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        WebViewActivity.filePathCallbackLollipop = filePathCallback
        activity.checkCameraPermission()
        // Returning true tells the WebView that the chooser is handled. The stored callback must
        // later receive a result or null, or the page cannot open a chooser again.
        return true
    }
}
