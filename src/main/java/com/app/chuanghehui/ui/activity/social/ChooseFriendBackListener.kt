/*
 * Closes the friend-picking activity when its back button is tapped, without setting any result
 * here.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

/** 返回按钮监听 */
internal class ChooseFriendBackListener(private val activity: ChooseFriendActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
