/*
 * Runs when the calendar pages to another month. It hides the date label in week mode, marks today
 * as the selection, switches to month view, stores the month string and reloads the page.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

class CalendarMonthSelectedListener(
    private val activity: CalendarActivity
) : OnMonthChangedListener {

    override fun onMonthChanged(view: MaterialCalendarView?, date: CalendarDay) {
        if (activity.isWeekMode) {
            activity.findViewById<TextView>(R.id.dateTV)?.visibility = View.GONE
        }
        activity.selectToday = true
        activity.viewMode = "month"
        // Formatted with monthTimeFormatter, unlike the day-level format used for date selection.
        val month: String = date.date.format(activity.monthTimeFormatter)
        activity.currentMonth = month
        activity.reloadPage()
    }
}
