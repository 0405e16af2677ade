/*
 * Forwards a tap to the FriendFollowDialog callback with action code "1" and the dialog's current
 * remark.
 */
package com.app.chuanghehui.ui.view

import android.view.View

internal class FriendRequestClickListener(val owner: FriendFollowDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.owner.callback.onCallback("1", this.owner.remark)
    }
}
