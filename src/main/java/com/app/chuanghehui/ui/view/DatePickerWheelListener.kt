/*
 * Puts the month and day wheels of a DateWheelDialog back to the indices the dialog reports when
 * the wheel adapter asks for a restore.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.wheel.DateWheelAdapter
import com.app.chuanghehui.ui.view.wheel.WheelView

class DatePickerWheelListener(private val host: DateWheelDialog) : DateWheelAdapter.OnChangeListener {
    override fun restoreWheelPositions() {

        // Both wheels are looked up in the host's view tree on every call, so the indices come
        // from the host at call time.
        host.findViewById<WheelView>(R.id.wheelView_month).setCurrentItem(host.getMonthIndex())
        host.findViewById<WheelView>(R.id.wheelView_day).setCurrentItem(host.getDayIndex())
    }
}
