/*
 * Consumes every touch on the view while the activity's pageUtil is running; otherwise returns
 * false so touches proceed normally.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.MotionEvent
import android.view.View

class AnswerDetailTouchListener(private val activity: AnswerDetailActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.pageUtil.isRunning
    }
}
