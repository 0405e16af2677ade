/*
 * Renders the score share dialog's content layout into a bitmap and hands it to the dialog's
 * callback, tagged with the dialog's Weixin share type.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.LinearLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class CaptureContentListener (private val dialog: ScoreShareDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        val callback = dialog.getCallback()
        val content = dialog.findViewById<LinearLayout>(R.id.ll_content)
        // The capture size is the content view's current laid-out width and height.
        val contentBitmap= AppUtils.captureView(
            content,
            dialog.findViewById<LinearLayout>(R.id.ll_content).width,
            dialog.findViewById<LinearLayout>(R.id.ll_content).height)
        callback.onCallback(ScoreShareDialog.shareWeixinType, contentBitmap!!)
    }

}
