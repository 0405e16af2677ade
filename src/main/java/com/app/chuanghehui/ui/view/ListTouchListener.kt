/*
 * Swallows every touch on its view while the owner's page reports isRunning, because returning
 * true marks the event as consumed.
 */
package com.app.chuanghehui.ui.view

import android.view.MotionEvent
import android.view.View

internal class ListTouchListener(val owner: VlogCommentsDialog) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return this.owner.page.isRunning
    }
}
