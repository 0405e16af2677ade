/*
 * Sync callback for the date wheel adapter that moves the month and day wheels of the owning
 * DateWheelDialog to the indexes the dialog reports.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.wheel.DateWheelAdapter
import com.app.chuanghehui.ui.view.wheel.WheelView

internal class DateWheelSyncListener2(private val owner: DateWheelDialog) : DateWheelAdapter.OnSyncListener {
    override fun syncDateWheels() {
        owner.findViewById<WheelView>(R.id.wheelView_month).setCurrentItem(owner.getMonthIndex())
        owner.findViewById<WheelView>(R.id.wheelView_day).setCurrentItem(owner.getDayIndex())
    }
}
