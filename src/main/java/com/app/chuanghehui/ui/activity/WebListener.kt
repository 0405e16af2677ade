package com.app.chuanghehui.ui.activity

import android.widget.LinearLayout
import com.app.chuanghehui.R
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 活动详情：网页上滑时标题栏渐显，滑过标题栏高度后完全显示
 */
class WebListener(private val activity: ActivityDetailsActivity) : WVJBWebView.OnScrollChangeListener {
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        val title = activity.findViewById<LinearLayout>(R.id.ll_title)
        val threshold = if (title.height > 0) title.height.toFloat() else 1f
        title.alpha = if (top >= threshold) 1f else top / threshold
    }
}
