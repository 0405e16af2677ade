/*
 * Touch listener for the course list that returns true, consuming the event, whenever the page
 * loader reports it is running, and lets touches through otherwise.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.MotionEvent
import android.view.View

import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity.Extension.getPageUtil

class PageTouchListener(activity: ColumnCourseListActivity) : View.OnTouchListener {
    val activity = activity
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return activity.getPageUtil().isRunning
    }

}
