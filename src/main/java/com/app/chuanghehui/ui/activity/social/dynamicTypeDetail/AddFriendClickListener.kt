/*
 * Opens the friend-verification screen, keyed by the author's id, when clicked and user_info
 * reports is_friend equal to 0.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import org.jetbrains.anko.startActivity

internal class AddFriendClickListener(private val activity: ThirdArticleDetailActivity, private val bean: ViewPointDetailBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null user_info or any other is_friend value makes the click do nothing.
        if (bean.user_info?.is_friend == 0) {
            activity.startActivity<FriendVerifyActivity>("identify" to bean.user_info?.id.toString())
        }
    }
}
