/*
 * Scrolls the QrShareDialog's scrollView to the bottom when run. Because it touches a view, it
 * must run on the UI thread.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.ScrollView
import com.app.chuanghehui.R

internal class ScrollToBottomRunnable(private val dialog: QrShareDialog) : Runnable {
    override fun run() {
        // 滚到底部
        dialog.findViewById<ScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN)
    }
}
