/*
 * Lets the shared click guard record a tap and then does nothing else.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal object IdleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // 没有其他跳转
    }
}
