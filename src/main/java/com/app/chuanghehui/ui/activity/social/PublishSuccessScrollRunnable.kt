/*
 * Captures the whole scrollView content with AppUtils.captureScrollView, stores it as the
 * activity's share bitmap, then shares with the stored step.
 */
package com.app.chuanghehui.ui.activity.social

import android.widget.ScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class PublishSuccessScrollRunnable : Runnable {

    private val activity: PublishSuccessActivity
    private val step: Int

    constructor(activity: PublishSuccessActivity, step: Int) {
        this.activity = activity
        this.step = step
    }

    override fun run() {
        AppUtils.captureScrollView(activity.findViewById<ScrollView>(R.id.scrollView)).apply {
            // Inside apply, plain this is the captured bitmap, so the this@ label is needed to
            // reach the listener's activity and step.
            PublishSuccessActivity.setShareBitmap(this@PublishSuccessScrollRunnable.activity, this)
            PublishSuccessActivity.shareAs(this@PublishSuccessScrollRunnable.activity, this@PublishSuccessScrollRunnable.step)
        }
    }

}
