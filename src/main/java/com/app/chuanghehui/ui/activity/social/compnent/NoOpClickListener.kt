/*
 * A shared click listener that ignores every tap, including one with a null view.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View

/**
 * 空操作的点击监听器
 */
internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // No-op
    }
}
