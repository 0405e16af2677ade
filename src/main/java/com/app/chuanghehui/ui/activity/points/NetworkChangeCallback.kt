/*
 * Reacts to connectivity callbacks for a PointsFragment by comparing the code from a_2.a(mContext)
 * with the host's stored networkType and autoPlay flag. onAvailable picks a runnable from the old
 * and new codes, posts it, and then stores the new code. onLost stores the code and, when needed,
 * clears autoPlay and posts ResetPlayRunnable. Adapter work goes through OkHttpUtils.runOnUiThread
 * because these callbacks do not arrive on the main thread.
 */
package com.app.chuanghehui.ui.activity.points

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.app.chuanghehui.Tools.WeakDelegate
import com.sobot.chat.core.http.OkHttpUtils
import com.superplayer.library.a.a_2

class NetworkChangeCallback(val host: PointsFragment) : ConnectivityManager.NetworkCallback() {
    val mContext by WeakDelegate {
        host.getContext()
    }

    override fun onAvailable(network: Network?) {
        super.onAvailable(network)
        if (mContext != null) {
            // This branch runs only when autoPlay is off, or when the stored code is 4 and the new
            // code is 2 or 3.
            if (!host.autoPlay || host.networkType == 4 && (a_2.a(mContext) == 2 || a_2.a(mContext) == 3)) {
                val type = a_2.a(mContext)
                when (type) {
                    2, 3 -> {
                        // Posts only when the code moves into 2 or 3 from another value, such as
                        // from 4 to 3.
                        if (host.networkType != 3 && host.networkType != 2) {
                            OkHttpUtils.runOnUiThread(WifiNetworkRunnable(this))
                        }
                    }
                    4 -> {
                        if (host.networkType != 4) {
                            OkHttpUtils.runOnUiThread(MobileNetworkRunnable(this))
                        }
                    }
                    else -> {
                        // Any other new code refreshes the list only when the stored code was 2, 3
                        // or 4.
                        if (host.networkType == 2 || host.networkType == 3 || host.networkType == 4) {

                            OkHttpUtils.runOnUiThread(NotifyAdapterRunnable(this))
                        }
                    }
                }
                host.autoPlay = true
            }
            // Stored even when the branch is skipped, so the next callback compares against this
            // value.
            host.networkType = a_2.a(mContext)
        }
    }

    override fun onCapabilitiesChanged(network: Network?, capabilities: NetworkCapabilities?) {
        super.onCapabilitiesChanged(network, capabilities)
    }

    override fun onLost(network: Network?) {
        super.onLost(network)
        host.networkType = a_2.a(mContext)
        if (host.autoPlay || host.networkType == 2 || host.networkType == 3) {
            host.autoPlay = false
            OkHttpUtils.runOnUiThread(ResetPlayRunnable(this))
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
    }
}
