/*
 * Consumes every touch on the list while the activity's page reports isRunning, and lets touches
 * through otherwise.
 */
package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

/**
 * 我喜欢的练习列表 触摸
 */
class ExercisesLikeListTouchListener(private val activity: ExercisesLikeListActvity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
