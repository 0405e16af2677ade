/*
 * Consumes every touch while the host's page task is running, and otherwise lets the touch
 * through.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.MotionEvent
import android.view.View

internal class PointsTouchListener(private val owner: PointsFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return owner.page.isRunning
    }
}
