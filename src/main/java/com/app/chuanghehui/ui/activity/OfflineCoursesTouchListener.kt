/*
 * Consumes every touch on the view while the activity's page is running, and lets touches through
 * otherwise.
 */
package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

class OfflineCoursesTouchListener(private val activity: OfflineCoursesListActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }

}
