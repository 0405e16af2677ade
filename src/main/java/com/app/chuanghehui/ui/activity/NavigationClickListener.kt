package com.app.chuanghehui.ui.activity

import android.app.Activity
import android.view.View

/**
 * 标题栏返回：课后反馈页先在网页内后退
 */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity is AfterClassFeedbackActivity) {
            activity.goBackOrFinish()
        } else {
            activity.onBackPressed()
        }
    }
}
