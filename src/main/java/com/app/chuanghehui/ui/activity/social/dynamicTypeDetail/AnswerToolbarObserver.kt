/*
 * Uses the scroll progress to switch between the full toolbar and the folded bar, and sets the
 * status bar color to match whichever bar is shown.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.tencent.qcloud.ui.R

class AnswerToolbarObserver<T>(private val activity: AnswerDetailActivity) : Observer<Float> {

    override fun onChanged(t: Float?) {
        // Progress of 0.3 or less shows the folded bar over a white status bar, and anything above
        // shows the toolbar over a transparent one. A null value throws here.
        if (t!! <= 0.3) {
            activity.findViewById<ViewGroup>(com.app.chuanghehui.R.id.toolbar).visibility = View.GONE
            activity.findViewById<LinearLayout>(com.app.chuanghehui.R.id.ll_fold).visibility = View.VISIBLE
            activity.setStatusBarColor(R.color.white)
        } else {
            activity.findViewById<ViewGroup>(com.app.chuanghehui.R.id.toolbar).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(com.app.chuanghehui.R.id.ll_fold).visibility = View.GONE
            activity.setStatusBarColor(R.color.transparent)
        }
    }
}
