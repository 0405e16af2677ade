/*
 * Click handler that opens the friend verification screen for the view point's author, but only
 * when that author is marked as not yet a friend.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import org.jetbrains.anko.startActivity

/** 非好友时跳转到好友验证页 */
internal class AddFriendClickListener2(
    private val activity: ExerciseDetailActivity,
    private val viewPoint: ViewPointDetailBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // is_friend must equal exactly 0; a null user_info or any other value makes the click do
        // nothing.
        if (viewPoint.user_info?.is_friend == 0) {
            activity.startActivity<FriendVerifyActivity>("identify" to viewPoint.user_info?.id.toString())
        }
    }
}
