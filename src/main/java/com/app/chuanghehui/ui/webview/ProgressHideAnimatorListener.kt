/*
 * Resets and hides the web page progress bar once its fade-out animation ends.
 */
package com.app.chuanghehui.ui.webview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import com.app.chuanghehui.R

class ProgressHideAnimatorListener(private val chromeClient: ProgressChromeClient) : AnimatorListenerAdapter() {
    /**
     * INVISIBLE keeps the bar's layout space, so the page below does not shift; progress returns
     * to 0 for the next load.
     */
    override fun onAnimationEnd(animator: Animator) {
        chromeClient.activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
        chromeClient.activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.INVISIBLE

    }
}
