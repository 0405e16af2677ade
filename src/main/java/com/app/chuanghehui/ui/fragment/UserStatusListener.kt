/*
 * Shows an alert dialog on ConversationFragment when the IM SDK reports that the account was
 * forced offline or that its user signature expired.
 */
package com.app.chuanghehui.ui.fragment

import android.app.AlertDialog
import com.app.chuanghehui.R
import com.tencent.imsdk.TIMUserStatusListener

class UserStatusListener internal constructor(internal val fragment: ConversationFragment) : TIMUserStatusListener {

    override fun onForceOffline() {
        //被其他终端踢下线
        if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
            val normalDialog = AlertDialog.Builder(fragment.requireActivity())
            normalDialog.setMessage(R.string.tls_expire)
                    .setPositiveButton(fragment.getString(R.string.sure), LogoutClickListener(this))
            // The dialog can't be cancelled, so the user must press the button, which runs
            // LogoutClickListener.
            normalDialog.setCancelable(false)
            normalDialog.show()
        }
    }

    override fun onUserSigExpired() {
        // 用户登录票据过期，提示用户重新登录
        if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
            val normalDialog = AlertDialog.Builder(fragment.activity)
            normalDialog.setMessage(R.string.tls_expired)
                    .setPositiveButton(fragment.getString(R.string.sure), ReLoginClickListener(this))
            // This dialog stays cancelable, so dismissing it skips ReLoginClickListener and the
            // logout.
            normalDialog.show()
        }
    }
}
