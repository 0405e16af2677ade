/*
 * Opens the friend verification screen for the theme's author, passing the author's id as the
 * identify extra.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ThemeDetailBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import org.jetbrains.anko.startActivity

class FriendVerifyClickListener2(private val activity: ThemeListActivity, private val bean: ThemeDetailBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        bean.tag_content.user_info?.let {
            // Only is_friend == 0 navigates, and any other value or a null user_info does nothing.
            if (it.is_friend == 0) {
                activity.startActivity<FriendVerifyActivity>("identify" to bean.tag_content.user_info?.id.toString())
            }
        }
    }
}
