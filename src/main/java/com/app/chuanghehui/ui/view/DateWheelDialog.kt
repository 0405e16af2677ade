/*
 * Shows a year, month and day wheel picker in a dialog and returns the chosen date as text. The
 * constructor stores the starting date string and the callback. onCreate installs the adapters,
 * turns that string into wheel indices, and only then registers this dialog as each wheel's
 * changing listener and as the buttons' click listener. Every wheel change reaches onChanged,
 * which refreshes the day adapter from the three current values. Completing or cancelling closes
 * the dialog through DialogHelper rather than by calling dismiss() here.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.wheel.DateWheelAdapter
import com.app.chuanghehui.ui.view.wheel.DateWheelHelper
import com.app.chuanghehui.ui.view.wheel.OnWheelChangedListener
import com.app.chuanghehui.ui.view.wheel.WheelView
import java.util.Calendar

class DateWheelDialog(mContext: Context, theme: Int, date: String, callback: ResultCallback) : Dialog(mContext, theme), View.OnClickListener, OnWheelChangedListener {
    /**
     * Zero-based starting wheel positions. They are set once in onCreate, from the date string or
     * from today, and later scrolling does not change them.
     */
    private var yearIndex = 0
    private var monthIndex = 0
    private var dayIndex = 0
    private var date = ""
    private val context: Context = mContext
    /**
     * Receives the built date text when the complete button is pressed.
     */
    private var callback: ResultCallback? = null

    init {
        this.callback = callback
        this.date = date
    }

    /**
     * Finds the moved wheel by identity against the three wheel views, then reads year, month and
     * day through each adapter's toValue. The moved wheel's value comes from newValue and the
     * other two come from their current items. All three go to the day adapter's updateDays, and a
     * new DatePickerWheelListener is set each time.
     */
    override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        if (wheel === findViewById<View>(R.id.wheelView_year)) {
            adjustDays()

            val dayAdapter = (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter)
            val year = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter).toValue(newValue)

            val month = (findViewById<WheelView>(R.id.wheelView_month).viewAdapter as DateWheelAdapter).toValue(findViewById<WheelView>(R.id.wheelView_month).currentItem)
            val day = (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).toValue(findViewById<WheelView>(R.id.wheelView_day).currentItem)

            dayAdapter.updateDays(year, month, day)

            dayAdapter.setUpdateListener(DatePickerWheelListener(this))
        } else if (wheel === findViewById<View>(R.id.wheelView_month)) {
            adjustDays()

            val year = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter).toValue(findViewById<WheelView>(R.id.wheelView_year).currentItem)
            val month = (findViewById<WheelView>(R.id.wheelView_month).viewAdapter as DateWheelAdapter).toValue(newValue)
            val day = (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).toValue(findViewById<WheelView>(R.id.wheelView_day).currentItem)

            (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).updateDays(year, month, day)
            (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).setUpdateListener(DatePickerWheelListener(this))
        } else if (wheel === findViewById<View>(R.id.wheelView_day)) {
            // A day change skips adjustDays and only refreshes the day adapter.
            val year = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter).toValue(findViewById<WheelView>(R.id.wheelView_year).currentItem)
            val month = (findViewById<WheelView>(R.id.wheelView_month).viewAdapter as DateWheelAdapter).toValue(findViewById<WheelView>(R.id.wheelView_month).currentItem)
            val day = (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).toValue(newValue)

            (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).updateDays(year, month, day)
            (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).setUpdateListener(DatePickerWheelListener(this))
        }
    }

    /**
     * Returns the index computed in onCreate, not the wheel's current position.
     */
    fun getDayIndex(): Int {
        return dayIndex
    }

    fun getMonthIndex(): Int {
        return monthIndex
    }

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Two cancel ids are matched, one from another module's R class and one from this app's,
        // and both only dismiss.
        when (v.id) {
            com.tencent.qcloud.ui.R.id.cancel_button -> DialogHelper.dismissDateDialogPicker()

            R.id.complete_button -> {
                // The result joins each wheel's displayed text with no separators, not its toValue
                // number. The month text is trimmed and 日 is appended after the day.
                val year = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter).getItemText(findViewById<WheelView>(R.id.wheelView_year).currentItem).toString()
                val month = (findViewById<WheelView>(R.id.wheelView_month).viewAdapter as DateWheelAdapter).getItemText(findViewById<WheelView>(R.id.wheelView_month).currentItem).trim().toString()
                val day = (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter).getItemText(findViewById<WheelView>(R.id.wheelView_day).currentItem).toString()

                if (callback != null) {
                    callback!!.onCallback(year + month + day+ "日")
                }

                DialogHelper.dismissDateDialogPicker()
            }

            R.id.cancel_button -> DialogHelper.dismissDateDialogPicker()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_date_picker)

        // Both containers get this listener, but onClick has no branch for their ids, so taps on
        // them are consumed and do nothing.
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener(this)

        //years
        findViewById<WheelView>(R.id.wheelView_year).viewAdapter = DateWheelAdapter(getContext(), 5)
        //months
        findViewById<WheelView>(R.id.wheelView_month).viewAdapter = DateWheelAdapter(getContext(), 1)
        //days
        findViewById<WheelView>(R.id.wheelView_day).viewAdapter = DateWheelAdapter(getContext(), false)


        val calendar = Calendar.getInstance()

        // Empty date defaults to the last year item and today's month and day. Calendar.MONTH is
        // already zero-based, while DAY_OF_MONTH is one-based, hence the minus one.
        if (date.isEmpty()) {
            yearIndex = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter).items.size - 1
            monthIndex = calendar.get(Calendar.MONTH)
            dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1

        } else {
            try {
                // Reads fixed character positions, so the string must be shaped like yyyy-MM-dd
                // with any one-character separators. The year index is the year minus 1970, so
                // 1970 gives 0, and month text 03 gives index 2. A too-short string or non-digits
                // throws and falls back to the defaults below.
                yearIndex = date.substring(0,4).toInt() - 1970
                monthIndex = date.substring(5,7).toInt() - 1
                dayIndex = date.substring(8,10).toInt() - 1
            } catch (e : Exception) {
                yearIndex = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter).items.size - 1
                monthIndex = calendar.get(Calendar.MONTH)
                dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1
            }
        }


        //years
        findViewById<WheelView>(R.id.wheelView_year).setCurrentItem(yearIndex, false)
        findViewById<WheelView>(R.id.wheelView_year).setCyclic(true)
        // Registered only after the wheel is positioned, so the initial setCurrentItem calls never
        // reach onChanged.
        findViewById<WheelView>(R.id.wheelView_year).addChangingListener(this)

        //months
        findViewById<WheelView>(R.id.wheelView_month).setCurrentItem(monthIndex, false)
        findViewById<WheelView>(R.id.wheelView_month).setCyclic(true)
        findViewById<WheelView>(R.id.wheelView_month).addChangingListener(this)

        //days
        findViewById<WheelView>(R.id.wheelView_day).setCurrentItem(dayIndex, false)
        findViewById<WheelView>(R.id.wheelView_day).setCyclic(true)
        findViewById<WheelView>(R.id.wheelView_day).addChangingListener(this)

        findViewById<Button>(R.id.complete_button).setOnClickListener(this)
        findViewById<Button>(R.id.cancel_button).setOnClickListener(this)
    }

    /**
     * Back on its first press, not on auto-repeat, closes the dialog through DialogHelper. Every
     * key returns false, so the event is reported as unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> if (event.repeatCount == 0) {
                DialogHelper.dismissDateDialogPicker()
            }

            else -> {
            }
        }

        return false
    }

    /**
     * Adjusts days in a month wheel
     */
    fun adjustDays() {
        // Acts only in a leap year when the month wheel is at index 1 and the day wheel at index
        // 28, and then it moves the day wheel to index 1. Every other combination leaves the
        // wheels untouched.
        val year = (findViewById<WheelView>(R.id.wheelView_year).viewAdapter as DateWheelAdapter)
        val month = (findViewById<WheelView>(R.id.wheelView_month).viewAdapter as DateWheelAdapter)
        val day = (findViewById<WheelView>(R.id.wheelView_day).viewAdapter as DateWheelAdapter)
        val dateWheelHelper = DateWheelHelper()
        if (dateWheelHelper.isLeapYear(year.toValue(findViewById<WheelView>(R.id.wheelView_year).currentItem))) { // leap year
            if (findViewById<WheelView>(R.id.wheelView_month).currentItem == 1 && // FEB
                    findViewById<WheelView>(R.id.wheelView_day).currentItem == 28) {
                findViewById<WheelView>(R.id.wheelView_day).currentItem = 1
            }
        }
    }
}
