// Stand-in for com.prolificinteractive:material-calendarview 2.x (JitPack only; Central has 1.4.3 with another API): the members this app calls.
package com.prolificinteractive.materialcalendarview;

/** Changes how the days it chooses are drawn. */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
