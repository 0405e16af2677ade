/*
 * Calls SelfExamineResultActivity.shareResult on each click that ClickGuard.isClickAllowed lets
 * through; the view argument is ignored, and the body matches SelfExamineResultActionListener.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 测评成绩页面点击监听器，校验通过后调用 [SelfExamineResultActivity.triggerShare]。
 *
 * @param activity 测评成绩页面实例
 */
internal class SelfExamineResultClickListener(private val activity: SelfExamineResultActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.shareResult()
    }
}
