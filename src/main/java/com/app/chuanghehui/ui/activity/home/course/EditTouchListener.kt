package com.app.chuanghehui.ui.activity.home.course

import android.view.MotionEvent
import android.view.View

/**
 * 编辑框可滚动时，触摸期间不让外层滚动容器拦截事件，松手后恢复
 */
internal object EditTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
