// Stand-in for com.prolificinteractive:material-calendarview 2.x (JitPack only; Central has 1.4.3 with another API): the members this app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: a header with the month title between the previous and next buttons, an
 * optional title view of the app's, the weekday names and the days of the shown month (weeks start
 * on Sunday). Tapping a day selects it; decorators change how chosen days are drawn.
 */
public class MaterialCalendarView extends LinearLayout {
    private final TextView buttonPast;
    private final TextView buttonFuture;
    private final TextView title;
    private final LinearLayout titleViewHolder;
    private final LinearLayout monthGrid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final DayViewFacade facade = new DayViewFacade();
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private CalendarDay currentMonth;
    private CalendarDay selectedDate;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        buttonPast = headerText("\u2039");
        title = headerText("");
        buttonFuture = headerText("\u203A");
        topbar.addView(buttonPast, new LayoutParams(dp(48), dp(48)));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(buttonFuture, new LayoutParams(dp(48), dp(48)));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleViewHolder = new LinearLayout(context);
        titleViewHolder.setOrientation(VERTICAL);
        addView(titleViewHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        DayOfWeek day = DayOfWeek.SUNDAY;
        for (int i = 0; i < 7; i++) {
            TextView name = cell();
            name.setText(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekdays.addView(name, new LayoutParams(0, dp(36), 1f));
            day = day.plus(1);
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthGrid = new LinearLayout(context);
        monthGrid.setOrientation(VERTICAL);
        addView(monthGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buttonPast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        buttonFuture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });
        currentMonth = CalendarDay.from(LocalDate.now().withDayOfMonth(1));
        buildMonth();
    }

    public TextView getButtonPast() {
        return buttonPast;
    }

    public TextView getButtonFuture() {
        return buttonFuture;
    }

    /** The month title in the header. */
    public TextView getTitle() {
        return title;
    }

    /** Puts the app's own view under the header. */
    public void setTitleView(View view) {
        titleViewHolder.removeAllViews();
        if (view != null) titleViewHolder.addView(view);
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    public void setCurrentDate(CalendarDay day) {
        if (day == null) return;
        CalendarDay month = CalendarDay.from(day.getDate().withDayOfMonth(1));
        if (month.equals(currentMonth)) return;
        currentMonth = month;
        buildMonth();
        if (monthListener != null) monthListener.onMonthChanged(this, currentMonth);
    }

    public void goToPrevious() {
        setCurrentDate(CalendarDay.from(currentMonth.getDate().minusMonths(1)));
    }

    public void goToNext() {
        setCurrentDate(CalendarDay.from(currentMonth.getDate().plusMonths(1)));
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        buildMonth();
    }

    public void clearSelection() {
        setSelectedDate(null);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) return;
        decorators.add(decorator);
        buildMonth();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        buildMonth();
    }

    public void invalidateDecorators() {
        buildMonth();
    }

    private void buildMonth() {
        LocalDate first = currentMonth.getDate();
        title.setText(first.getYear() + "-" + first.getMonthValue());
        monthGrid.removeAllViews();
        int offset = first.getDayOfWeek().getValue() % 7;
        int days = first.lengthOfMonth();
        int cells = ((offset + days + 6) / 7) * 7;
        LinearLayout week = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(getContext());
                monthGrid.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
            }
            TextView cell = cell();
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth >= 1 && dayOfMonth <= days) {
                bindDay(cell, CalendarDay.from(first.withDayOfMonth(dayOfMonth)));
            }
            week.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void bindDay(TextView cell, final CalendarDay day) {
        facade.reset();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        SpannableString label = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(label);
        boolean selected = day.equals(selectedDate);
        Drawable background = facade.backgroundDrawable;
        if (selected) {
            background = facade.selectionDrawable != null ? facade.selectionDrawable : defaultSelection();
        }
        cell.setBackground(background);
        cell.setEnabled(!facade.daysDisabled);
        cell.setAlpha(facade.daysDisabled ? 0.4f : 1f);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDate = day;
                buildMonth();
                if (dateListener != null) dateListener.onDateSelected(MaterialCalendarView.this, day, true);
            }
        });
    }

    private Drawable defaultSelection() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.GRAY);
        return circle;
    }

    private TextView headerText(String text) {
        TextView view = cell();
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return view;
    }

    private TextView cell() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
