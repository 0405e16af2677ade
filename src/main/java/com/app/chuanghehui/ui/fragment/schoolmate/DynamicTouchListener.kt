/*
 * Returns true, consuming the touch, whenever the fragment's dynamic pager reports it is running.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.view.MotionEvent
import android.view.View

class DynamicTouchListener(private val fragment: SchoolmateFragment2) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return fragment.pageUtilDynamic.isRunning
    }
}
