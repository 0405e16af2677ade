/*
 * Closes SelfExamineResultActivity from its exit button, once the shared click guard allows the
 * tap.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * @ClassName SelfExamineExitListener
 * @Description 得分页退出按钮
 */
internal class SelfExamineExitListener(
    private val activity: SelfExamineResultActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.finish()
    }
}
