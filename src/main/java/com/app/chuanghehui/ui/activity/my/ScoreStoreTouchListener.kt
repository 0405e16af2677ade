/*
 * Returning true consumes the touch, so every touch on the view is swallowed while
 * activity.page.isRunning is true and passed on otherwise.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.MotionEvent
import android.view.View

class ScoreStoreTouchListener(private val activity: ScoreStoreActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
