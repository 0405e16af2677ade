/*
 * Consumes every touch while pageUtilDynamic reports isRunning; otherwise returns false so the
 * touched view handles the event as usual.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.view.MotionEvent
import android.view.View

class TouchListener(val fragment: SchoolmateFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (fragment.pageUtilDynamic.isRunning) {
            return true
        }
        return false
    }
}
