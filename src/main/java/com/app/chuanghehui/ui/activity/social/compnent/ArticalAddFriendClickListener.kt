/*
 * Used on article views: a tap may open the friend-verification screen, passing the author id as a
 * string under "identify".
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import org.jetbrains.anko.startActivity

/**
 * 文章添加好友点击监听器
 */
internal class ArticalAddFriendClickListener(
    private val viewPointDetailBean: ViewPointDetailBean,
    private val activity: BaseActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The check passes only for is_friend == 0; a null id would reach the screen as the text
        // "null".
        if (viewPointDetailBean.user_info?.is_friend == 0) {
            activity.startActivity<FriendVerifyActivity>(
                "identify" to viewPointDetailBean.user_info?.id.toString()
            )
        }
    }
}
