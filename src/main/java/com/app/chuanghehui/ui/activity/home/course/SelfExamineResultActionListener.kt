/*
 * Forwards clicks to SelfExamineResultActivity.shareResult, dropping any that
 * ClickGuard.isClickAllowed rejects.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 测评成绩页面另一处点击入口的监听器，与 [SelfExamineResultClickListener] 一样
 * 调用 [SelfExamineResultActivity.triggerShare]。
 *
 * @param activity 测评成绩页面实例
 */
internal class SelfExamineResultActionListener(private val activity: SelfExamineResultActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // The clicked view is never read, so one instance can serve any number of views.
        activity.shareResult()
    }
}
