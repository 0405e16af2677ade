/*
 * Consumes every touch on the notice list while the paging helper is running, which blocks taps
 * and scrolling until the load ends.
 */
package com.app.chuanghehui.ui.activity.msg

import android.view.MotionEvent
import android.view.View

/**
 * 通知列表触摸监听器
 * 处理列表触摸事件
 */
class NoticeTouchListener(
    private val activity: NoticeListActivity
) : View.OnTouchListener {
    
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 如果正在加载，阻止触摸事件
        return activity.pageUtil.isRunning
    }
}
