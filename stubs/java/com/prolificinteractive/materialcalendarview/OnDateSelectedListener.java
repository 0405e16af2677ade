// Stand-in for com.prolificinteractive:material-calendarview 2.x (JitPack only; Central has 1.4.3 with another API): the members this app calls.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
