/*
 * Touch listener for ScoreDeatailActivity that consumes every touch on its view while
 * page.isRunning is true, because returning true from onTouch marks the event as handled.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.MotionEvent
import android.view.View

class ScoreDetailTouchListener : View.OnTouchListener {
    private val activity: ScoreDeatailActivity

    constructor(activity: ScoreDeatailActivity) {
        this.activity = activity
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }

}
