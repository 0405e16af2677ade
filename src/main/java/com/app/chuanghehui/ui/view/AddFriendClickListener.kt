/*
 * Handles a tap on the add-friend control of FriendFollowDialog, using the dialog's friendState to
 * choose between a centered toast and a callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.toastCenter

internal class AddFriendClickListener(val owner: FriendFollowDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (this.owner.friendState == 1) {
            this.owner.context.toastCenter("已经是好友")
        } else {
            // Action code "2" reaches the owner's callback only when friendState is anything other
            // than 1.
            this.owner.callback.onCallback("2", "加好友")
        }
    }
}
