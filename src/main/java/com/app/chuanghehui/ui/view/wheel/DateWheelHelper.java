package com.app.chuanghehui.ui.view.wheel;

/**
 * 日期滚轮用到的日历计算
 */
public class DateWheelHelper {

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /** month 为 1..12 */
    public int daysOfMonth(int year, int month) {
        switch (month) {
            case 2:
                return isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}
