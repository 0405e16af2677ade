/*
 * Click listener that closes UserInfoV4Activity by calling its finish method.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View

class FinishOnClickListener(private val activity: UserInfoV4Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
