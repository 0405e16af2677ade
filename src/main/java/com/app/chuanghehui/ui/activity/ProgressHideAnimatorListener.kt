/*
 * Resets the progress bar when an animation ends, finding it through the activity held by the
 * chrome client.
 */
package com.app.chuanghehui.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import com.app.chuanghehui.R

class ProgressHideAnimatorListener(private val owner: TrainingCampChromeClient) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Progress is zeroed before the bar is hidden, so it starts empty when it is next made
        // visible.
        owner.activity.findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
        owner.activity.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.INVISIBLE
    }
}
