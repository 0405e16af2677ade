/*
 * Swallows touches on the draft list while the activity's page is running, and passes them on when
 * it is not.
 */
package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

/**
 * 草稿箱列表 触摸
 */
class MydraftListTouchListener(private val activity: MydraftListActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.page.isRunning
    }
}
