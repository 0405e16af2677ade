/*
 * Opens the friend verification screen for a viewpoint's author, sending the author's id as a
 * string under "identify".
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import org.jetbrains.anko.startActivity

class FriendVerifyClickListener2(
    private val detail: ViewPointDetailBean,
    private val activity: BaseActivity

) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only is_friend equal to 0 goes on, so a null user_info or any other value does nothing.
        if (detail.user_info?.is_friend==0){
            activity.startActivity<FriendVerifyActivity>("identify" to detail.user_info?.id.toString())
        }
    }
}
