/*
 * Treats a touch on the QR code dialog as a tap when the release lands near the press, and then
 * dismisses the share answer pick dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.MotionEvent
import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import kotlin.math.abs

class TapDetectTouchListener(private val owner: QrCodeDialog) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val action = event.action
        val x = event.x
        val y = event.y

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Press coordinates are kept on the dialog so the later ACTION_UP can compare
                // against them.
                owner.pivotY = y
                owner.pivotX = x
            }
            MotionEvent.ACTION_UP -> {
                // A release within 5px of the press position counts as a tap
                if (abs(y - owner.pivotY) < 5f && abs(x - owner.pivotX) < 5f) {
                    DialogHelper.dismissShareAnswerPickDialog()
                }
            }
        }
        // Returning false leaves the event unconsumed, so other handling of it still runs.
        return false
    }
}
