/*
 * Dismisses the activity's dialog on a layout pass when the window's visible frame is taller than
 * 80% of the decor view's height.
 */
package com.app.chuanghehui.ui.activity.points

import android.graphics.Rect
import android.view.ViewTreeObserver

internal class KeyboardVisibilityListener(val activity: KpDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r) //显示区域
        val screenHeight = activity.window.decorView.height //屏幕高度
        val h = r.bottom - r.top
        val heightDifference = screenHeight - h
        // For example, a 1700-pixel frame in a 2000-pixel decor view gives 0.85 and dismisses the
        // dialog, while 1200 gives 0.6 and does nothing.
        if (-1 != heightDifference && h.toDouble() / screenHeight > 0.8) {
            activity.dismissDialog()
        }
    }
}
