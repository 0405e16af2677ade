/*
 * Finishes the progress bar fade started by ActivityDetailsChromeClient. When the alpha animation
 * ends, it resets progress to zero and hides the bar until the next progress event shows it again.
 */
package com.app.chuanghehui.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import com.app.chuanghehui.R

class ProgressAnimatorListener2(val chromeClient: ActivityDetailsChromeClient) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        chromeClient.activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
        chromeClient.activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.INVISIBLE
    }
}
