/*
 * Drives the activity's mProgressBar from WebView load progress. Each progress event shows the bar
 * and sets its value. Reaching 100 fades the bar's alpha out over one second, and then
 * ProgressAnimatorListener2 resets the bar to zero and hides it.
 */
package com.app.chuanghehui.ui.activity

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.app.chuanghehui.R

class ActivityDetailsChromeClient(val activity: ActivityDetailsActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
        activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = newProgress

        // Only exactly 100 starts the fade; values below it just update the bar.
        if (newProgress == 100) {
            val progressBarAnimator = ObjectAnimator.ofFloat(activity.findViewById<ProgressBar>(R.id.mProgressBar),
                    "alpha", 1.0f, 0.0f)
            progressBarAnimator.duration = 1000
            progressBarAnimator.interpolator = DecelerateInterpolator()
            progressBarAnimator.addListener(ProgressAnimatorListener2(this))
            progressBarAnimator.start()
        }
    }
}
