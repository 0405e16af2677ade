/*
 * After the rate check, renders ll_content at its current width and height into an image through
 * AppUtils.captureView, then sends that image to the callback as the moments share type.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class ScreenshotClickListener(private val owner: ScoreShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 判断是否点击过快
        if (!AppUtils.isClickAllowed()) return
        owner.callback.onCallback(ScoreShareDialog.shareMomentsType, AppUtils.captureView(owner.findViewById<LinearLayout>(R.id.ll_content), owner.findViewById<LinearLayout>(R.id.ll_content).width, owner.findViewById<LinearLayout>(R.id.ll_content).height)!!)
    }
}
