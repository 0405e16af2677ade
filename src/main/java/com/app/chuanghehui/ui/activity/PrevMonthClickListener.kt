package com.app.chuanghehui.ui.activity

import android.view.View
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.app.chuanghehui.R

/**
 * 日历上一月
 */
class PrevMonthClickListener(private val activity: CalendarActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<MaterialCalendarView>(R.id.calendarView)?.goToPrevious()
    }
}
