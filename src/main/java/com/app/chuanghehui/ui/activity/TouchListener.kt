package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

/**
 * 加载中时拦截触摸
 */
class TouchListener(private val activity: ActivityCategoryActvity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
