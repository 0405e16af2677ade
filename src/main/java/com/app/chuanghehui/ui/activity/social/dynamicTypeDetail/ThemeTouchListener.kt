/*
 * Consumes touches on the view while pageUtil is running and lets them through otherwise.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.MotionEvent
import android.view.View

class ThemeTouchListener(private val activity: ThemeListActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.pageUtil.isRunning
    }
}
