package com.app.chuanghehui.ui.activity.my

import android.view.MotionEvent
import android.view.View

/**
 * Returns true to consume touches while the activity's page task is running, and false otherwise
 * so that touches pass through.
 */
internal class OrderTouchListener(private val activity: OrderActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
