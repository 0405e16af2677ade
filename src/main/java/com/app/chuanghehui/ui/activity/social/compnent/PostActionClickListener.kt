/*
 * On tap, asks the post bottom component to set up its emoji panel, unless the click guard refuses
 * the tap.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 发布动作点击监听器
 */
internal class PostActionClickListener(
    private val component: PostBottomComponent,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        component.initEmojiPanel()
    }
}
