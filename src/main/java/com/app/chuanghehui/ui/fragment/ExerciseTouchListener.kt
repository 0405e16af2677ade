/*
 * Consumes every touch on its view while the practice pager is running and lets touches through
 * otherwise.
 */
package com.app.chuanghehui.ui.fragment

import android.view.MotionEvent
import android.view.View

class ExerciseTouchListener(val fragment: PracticeFragment): View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return fragment.page.isRunning
    }
}
