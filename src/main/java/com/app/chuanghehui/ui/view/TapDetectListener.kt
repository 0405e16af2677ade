/*
 * Closes QrShareDialog on a tap: the down event stores the touch point on the dialog, and the up
 * event dismisses when both axes moved under 5 pixels.
 */
package com.app.chuanghehui.ui.view

import android.view.MotionEvent
import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

/**按下与抬起位置相差不足5时视为点击，关闭弹窗
 */
class TapDetectListener(private val shareView: QrShareDialog):View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val y:Float = event.y
        val x:Float = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // y goes into scrollX and x into scrollY, and the up branch reads them in the same
                // pairing. Down at (100,200) and up at (103,202) give differences of 3 and 2, so
                // the dialog is dismissed.
                shareView.scrollX = y
                shareView.scrollY = x
            }
            MotionEvent.ACTION_UP -> if (Math.abs(y - shareView.scrollX) < 5 && Math.abs(x - shareView.scrollY) < 5) {
                //点击关闭弹窗
                DialogHelper.dismissLongImageDialog()
            }
        }
        // Returning false leaves the event unconsumed.
        return false
    }
}
