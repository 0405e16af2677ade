/*
 * Swallows touches on the attached view while the activity's page loader is running, and lets them
 * through otherwise.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.MotionEvent
import android.view.View

class ExchangeRecordTouchListener(private val activity: ExchangeRecordActivity) : View.OnTouchListener {

    // 加载中时拦截触摸
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
