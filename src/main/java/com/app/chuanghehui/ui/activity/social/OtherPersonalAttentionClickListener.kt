/*
 * On click, asks the presenter, if there is one, to update the follow status for the viewed user
 * with code "1".
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

class OtherPersonalAttentionClickListener(private val activity: OtherPersonalPageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getPresenter()?.updateFollow(activity.userId, "1")
    }

}
