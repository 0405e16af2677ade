package com.app.chuanghehui.ui.activity.my

import android.view.MotionEvent
import android.view.View

/**
 * 加载中时拦截触摸
 */
class CommodityTouchListener(private val activity: CommodityListByTypeActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
