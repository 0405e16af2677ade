/*
 * Captures a ScoreShareDialog's ll_content layout as a bitmap and hands it to the dialog's
 * callback, tagged with shareSaveType.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class ShareBitmapClickListener(private val mine : ScoreShareDialog ) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The capture uses the layout's current width and height, and a null result throws through
        // !!.
        mine.callback.onCallback(
            ScoreShareDialog.shareSaveType,
            com.app.chuanghehui.commom.utils.AppUtils.captureView(
                mine.findViewById<LinearLayout>(R.id.ll_content),
                mine.findViewById<LinearLayout>(R.id.ll_content).width,
                mine.findViewById<LinearLayout>(R.id.ll_content).height
            )!!
        )
    }
}
