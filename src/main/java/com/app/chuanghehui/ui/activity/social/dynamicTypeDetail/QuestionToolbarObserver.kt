/*
 * Fades the question page's toolbar with the scroll progress, and once it has fully faded shows
 * the folded bar with a white status bar.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.tencent.qcloud.ui.R

class QuestionToolbarObserver<T>(private val activity: QuestionDetailActivity) : Observer<Float> {

    override fun onChanged(t: Float?) {
        // Progress is used directly as the alpha, so the folded bar appears only when progress
        // reaches 0 or below. A null value throws.
        activity.findViewById<ViewGroup>(com.app.chuanghehui.R.id.toolbar).alpha = t!!
        if (t <= 0) {
            activity.findViewById<LinearLayout>(com.app.chuanghehui.R.id.ll_fold).visibility = View.VISIBLE
            activity.setStatusBarColor(R.color.white)
        } else {
            activity.findViewById<LinearLayout>(com.app.chuanghehui.R.id.ll_fold).visibility = View.GONE
            activity.setStatusBarColor(R.color.transparent)
        }
    }
}
