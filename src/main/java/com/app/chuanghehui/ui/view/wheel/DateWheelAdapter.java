package com.app.chuanghehui.ui.view.wheel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期滚轮的适配器：年（1970 年到今年，"2020年"）、月（"3月"）或日（"5"，日字由调用方补上）
 */
public class DateWheelAdapter extends WheelViewAdapter {

    /** 年 */
    public static final int TYPE_YEAR = 5;
    /** 月 */
    public static final int TYPE_MONTH = 1;

    private static final int FIRST_YEAR = 1970;

    /** 日的列表重算后回调 */
    public interface OnChangeListener {
        void restoreWheelPositions();
    }

    /** 需要同步各个日期滚轮位置时回调 */
    public interface OnSyncListener {
        void syncDateWheels();
    }

    private final List<String> items = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();
    private final DateWheelHelper helper = new DateWheelHelper();
    private OnChangeListener updateListener;

    /** 年或月的滚轮 */
    public DateWheelAdapter(Context context, int type) {
        if (type == TYPE_YEAR) {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            for (int year = FIRST_YEAR; year <= thisYear; year++) {
                add(year + "年", year);
            }
        } else {
            for (int month = 1; month <= 12; month++) {
                add(month + "月", month);
            }
        }
    }

    /** 日的滚轮，先按当月的天数 */
    public DateWheelAdapter(Context context, boolean cyclic) {
        Calendar calendar = Calendar.getInstance();
        setDays(helper.daysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
    }

    public List<String> getItems() {
        return items;
    }

    /** 第 index 项的数值：年、月（1..12）或日 */
    public int toValue(int index) {
        if (values.isEmpty()) return 0;
        return values.get(Math.max(0, Math.min(index, values.size() - 1)));
    }

    /** 按年月重算日的列表 */
    public void updateDays(int year, int month, int day) {
        int days = helper.daysOfMonth(year, month);
        if (days != items.size()) {
            setDays(days);
            notifyDataChangedEvent();
        }
    }

    public void setUpdateListener(OnChangeListener listener) {
        updateListener = listener;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItemText(int index) {
        if (index < 0 || index >= items.size()) return null;
        return items.get(index);
    }

    private void setDays(int days) {
        items.clear();
        values.clear();
        for (int day = 1; day <= days; day++) {
            add(String.valueOf(day), day);
        }
    }

    private void add(String text, int value) {
        items.add(text);
        values.add(value);
    }
}
