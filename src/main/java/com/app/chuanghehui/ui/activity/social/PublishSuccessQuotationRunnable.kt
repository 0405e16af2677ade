/*
 * Posted to run later: it renders rl_quotation_ques into a bitmap, stores it as the activity's
 * share bitmap, then shares with the step given at construction.
 */
package com.app.chuanghehui.ui.activity.social

import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.getBitmapFromView

class PublishSuccessQuotationRunnable : Runnable {

    private val activity: PublishSuccessActivity
    private val step: Int

    constructor(activity: PublishSuccessActivity, step: Int) {
        this.activity = activity
        this.step = step
    }

    override fun run() {
        PublishSuccessActivity.setShareBitmap(activity, activity.findViewById<RelativeLayout>(R.id.rl_quotation_ques).getBitmapFromView())
        PublishSuccessActivity.shareAs(activity, step)
    }

}
