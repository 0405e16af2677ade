/*
 * Opens the friend-verification screen for a theme's author, passing the author's id as the
 * "identify" extra, but only for authors not yet marked as friends.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ThemeDetailBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity

import org.jetbrains.anko.startActivity

class FriendVerifyClickListener(private val themeDetail: ThemeDetailBean,
                                private val activity: BaseActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        // Navigation happens only when user info exists and is_friend equals 0; any other value,
        // or missing info, does nothing.
        if (themeDetail.getTag_content().getUser_info()!=null && themeDetail.getTag_content().getUser_info()!!.getIs_friend() == 0) {
            var identify = themeDetail.getTag_content().getUser_info()?.getId()
            // The string template turns a null id into the text "null".
            activity?.startActivity<FriendVerifyActivity>(Pair("identify", "$identify"))
        }
    }
}
