/*
 * Consumes every touch on the view while fragment.page.isRunning is true, so the view itself gets
 * no touch events then.
 */
package com.app.chuanghehui.ui.fragment

import android.view.MotionEvent
import android.view.View

internal class TouchListener(internal val fragment: OrderGroupFragment) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return fragment.page.isRunning
    }
}
