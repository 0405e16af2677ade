/*
 * Reacts to loss of the IM session for the message tab. On a forced offline or an expired
 * signature, it shows an alert whose login button is wired to LogoutClickListener2 or
 * SigExpiredLogoutListener.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.R
import com.tencent.imsdk.TIMUserStatusListener

class ImUserStatusListener(val fragment: MessageTabFragment) : TIMUserStatusListener {

    override fun onForceOffline() {
        // Checking activity for null first keeps requireActivity from throwing when the fragment
        // is detached or its activity is destroyed.
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) return
        val builder = android.app.AlertDialog.Builder(fragment.requireActivity())
        builder.setMessage(R.string.force_offline_hint).setPositiveButton(fragment.getString(R.string.login), LogoutClickListener2(this))
        // Back presses and outside taps can't dismiss the forced-offline alert, unlike the
        // expired-signature one.
        builder.setCancelable(false)
        builder.show()
    }

    override fun onUserSigExpired() {
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) return
        val builder = android.app.AlertDialog.Builder(fragment.activity)
        builder.setMessage(R.string.sig_expired_hint).setPositiveButton(fragment.getString(R.string.login), SigExpiredLogoutListener(this))
        builder.show()
    }

}
