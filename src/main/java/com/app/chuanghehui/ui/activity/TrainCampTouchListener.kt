package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

/**
 * 加载中时拦截触摸
 */
class TrainCampTouchListener(private val activity: TrainCampListActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
