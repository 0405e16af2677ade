/*
 * Observer of a progress value that swaps the toolbar and the fold bar, and sets the status bar
 * color to match the visible one.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.app.chuanghehui.R

/**
 * 根据滚动进度切换标题栏与折叠栏的显示，并调整状态栏颜色
 */
internal class ToolbarVisibilityObserver2<T>(
    private val activity: ThirdArticleDetailActivity
) : Observer<Float> {
    override fun onChanged(t: Float?) {
        // t must be non-null. Progress of 0.3 or less, negatives included, shows the fold bar over
        // a white status bar; anything above that shows the toolbar over a transparent one.
        if (t?.toDouble()!! <= 0.3) {
            activity.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.VISIBLE
            activity.setStatusBarColor(
                com.tencent.qcloud.ui.R.color.white
            )
        } else {
            activity.findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.GONE
            activity.setStatusBarColor(
                com.tencent.qcloud.ui.R.color.transparent
            )
        }
    }
}
