/*
 * Reacts to a day being picked in the MaterialCalendarView by writing the chosen day into
 * CalendarActivity, updating the dateTV label, and switching the activity to month view.
 * reloadPage is called last, so it sees the new selectedDate, selectToday, viewMode and
 * currentMonth values.
 */
package com.app.chuanghehui.ui.activity

import android.util.Log
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import java.util.Date

class CalendarDateSelectedListener(
    private val activity: CalendarActivity
) : OnDateSelectedListener {

    override fun onDateSelected(
        widget: MaterialCalendarView,
        selectedDate: CalendarDay,
        selected: Boolean
    ) {
        // Formatted with the activity's dayTimeFormatter; the same string is reused as
        // currentMonth below.
        val day: String = selectedDate.date.format(activity.dayTimeFormatter)
        activity.selectedDate = day
        // Comparison is by CalendarDay, so only the day matters and not the time of day in
        // localTodayDate.
        if (CalendarDay.from(activity.localTodayDate) == selectedDate) {
            activity.findViewById<TextView>(R.id.dateTV)?.setText("今天")
        } else {
            Log.e("TAG", selectedDate.date.year.toString() + ">>" + selectedDate.date.monthValue + ">>" + selectedDate.date.dayOfYear)
            // java.util.Date counts years from 1900 and months from 0
            val weekdayName: String = AppUtils.getWeekdayName(Date(selectedDate.date.year - 1900, selectedDate.date.monthValue - 1, selectedDate.date.dayOfMonth))
            activity.findViewById<TextView>(R.id.dateTV)?.setText(selectedDate.date.format(activity.dateTextFormatter) + " " + weekdayName)
        }
        // False here because a specific day was chosen; the month-change listener sets it back to
        // true.
        activity.selectToday = false
        activity.viewMode = "month"
        // Takes the full day string, not a month-formatted one as the month-change listener
        // stores.
        activity.currentMonth = activity.selectedDate
        activity.reloadPage()
    }
}
