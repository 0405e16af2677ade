/*
 * Consumes every touch while the activity's page load is running and lets touches through
 * otherwise.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.MotionEvent
import android.view.View

class TouchBlocker(private val activity: KpDetailActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean = activity.page.isRunning
}
