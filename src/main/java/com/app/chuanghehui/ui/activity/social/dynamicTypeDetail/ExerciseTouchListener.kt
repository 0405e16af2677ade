/*
 * Touch filter that consumes every touch while the activity's pageUtil reports isRunning, and lets
 * touches through otherwise.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.MotionEvent
import android.view.View

internal class ExerciseTouchListener(private val activity: ExerciseDetailActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.pageUtil.isRunning
    }
}
