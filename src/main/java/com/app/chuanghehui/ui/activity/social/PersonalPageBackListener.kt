/*
 * Closes the personal page activity when its back button is tapped.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

/** 返回按钮监听 */
internal class PersonalPageBackListener(private val activity: PersonalPageActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
