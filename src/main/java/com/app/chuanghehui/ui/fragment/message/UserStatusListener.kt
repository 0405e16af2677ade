/*
 * Reacts to IM SDK user status events for the conversation list by showing a dialog whose positive
 * button logs the user out. Both callbacks return early when the fragment has no activity or its
 * activity is destroyed. The forced-offline dialog cannot be cancelled. The expired-signature
 * dialog can be cancelled without logging out.
 */
package com.app.chuanghehui.ui.fragment.message

import android.app.AlertDialog
import com.app.chuanghehui.R
import com.tencent.imsdk.TIMUserStatusListener

/**
 * 用户状态监听
 * The default status listener for conversation list pane
 *
 */
class UserStatusListener(fragment: ConversationListFragment) : TIMUserStatusListener {
    /**
     * Public so the dialog click listeners can reach the fragment's activity.
     */
    val fragment = fragment
    override fun onForceOffline() {
        // The null check must come first, because requireActivity throws when there is no
        // activity.
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) {
            return
        }
        val dialog = AlertDialog.Builder(fragment.requireActivity())
        dialog.setMessage(R.string.force_offline)
                .setPositiveButton(fragment.getString(R.string.pos), ForceOfflineClickListener(this))
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onUserSigExpired() {
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) {
            return
        }
        val dialog = AlertDialog.Builder(fragment.activity)
        dialog.setMessage(R.string.user_sig_expired)
                .setPositiveButton(fragment.getString(R.string.pos), UserSigExpiredClickListener(this))
        dialog.show()
    }

}
