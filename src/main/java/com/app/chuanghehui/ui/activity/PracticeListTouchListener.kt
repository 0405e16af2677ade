/*
 * Consumes touches on its view while activity.page is running and lets them pass otherwise.
 */
package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

internal class PracticeListTouchListener constructor(
    private val activity: MyPracticeListActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
