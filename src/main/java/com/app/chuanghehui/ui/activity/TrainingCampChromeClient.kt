/*
 * Drives a WebView's loading UI. Each progress update shows mProgressBar and sets its value; at
 * 100 the bar fades out and is then removed from layout. Page titles are copied into the
 * activity's title view.
 */
package com.app.chuanghehui.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.app.chuanghehui.R
import com.orhanobut.logger.Logger

class TrainingCampChromeClient(internal val activity: TrainingCampActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Set on every update, so the bar is made visible again on each progress callback.
        activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
        activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = newProgress

        if (newProgress == 100) {
            // Fades alpha from 1 to 0 over 1000 ms, easing out through DecelerateInterpolator.
            val animator = ObjectAnimator.ofFloat(activity.findViewById<ProgressBar>(R.id.mProgressBar), "alpha", 1f, 0f)
            animator.duration = 1000

            animator.interpolator = DecelerateInterpolator()

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE after the fade, so the bar stops taking layout space instead of staying
                    // invisible.
                    activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
                }
            })

            animator.start()
        }
    }

    override fun onReceivedTitle(view: WebView?, s: String?) {
        super.onReceivedTitle(view, s)
        Logger.d("onReceivedTitle", "title===$s")
        // A null title falls back to fixed text. If titleView is null, nothing is set.
        activity.titleView?.text = s ?: "云课堂"
    }
}
