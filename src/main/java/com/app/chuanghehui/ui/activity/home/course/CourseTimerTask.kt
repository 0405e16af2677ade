/*
 * Bridges each Timer tick to the UI thread by posting, through the holder's activity, a
 * SendHandlerMessageRunnable that wraps this task.
 */
package com.app.chuanghehui.ui.activity.home.course

import java.util.TimerTask

/**
 * 定时任务：在 Timer 的后台线程中触发，将 [SendHandlerMessageRunnable] 切换到主线程执行。
 */
class CourseTimerTask(internal val activity: CourseTimerHolder) : TimerTask() {
    override fun run() {
        // Timer 回调在后台线程，需切换到主线程执行
        activity.activity.runOnUiThread(SendHandlerMessageRunnable(this@CourseTimerTask))
    }
}
