/*
 * A click handler that closes its FriendFollowDialog with dismiss().
 */
package com.app.chuanghehui.ui.view

import android.view.View

class DismissClickListener3(val ownner: FriendFollowDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        ownner.dismiss()
    }

}
