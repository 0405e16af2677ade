/*
 * Turns a press on the attached view into a click on the iconDown view.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.app.chuanghehui.R

class IconDownTouchListener(val activity:BusinessPublicCourseActivity):View.OnTouchListener{
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.findViewById<FrameLayout>(R.id.iconDown)?.performClick()
        }
        // Returning true consumes every touch event, so the attached view's own touch handling
        // never runs.
        return true
    }
}
