/*
 * Answers whether the device has a usable network, and whether that network is cellular or Wi-Fi.
 * Each method picks its source by API level. From Android 10 (API 29) it reads the
 * NetworkCapabilities of the active network and requires both INTERNET and VALIDATED, meaning the
 * system confirmed internet access. Below that it uses the older NetworkInfo and checks only
 * isConnected. A null context, a missing service or no active network all give false.
 */
package com.app.chuanghehui.commom.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {
    /**
     * Return whether mobile network connect.
     *
     * @return `true`: connect<br></br>`false`: disconnect
     */
    fun isMobileConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE)  as? ConnectivityManager

        cm?.let {
            val sdkVersion = Build.VERSION.SDK_INT
            //当前版本API>=29
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                // The transport decides the result: a validated Wi-Fi network returns false here,
                // though isNetworkConnected would return true.
                return it.getNetworkCapabilities(it.activeNetwork)?.run {
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } ?: false
            } else {
                // On older versions the type must be TYPE_MOBILE, so a connected Wi-Fi network
                // yields false.
                return it.activeNetworkInfo?.run {
                    isConnected && type == ConnectivityManager.TYPE_MOBILE
                } ?: false
            }
        }
        return false
    }

    /**
     * 当前网络是否可用
     */
    fun isNetworkConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        var flag = false
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            cm?.getNetworkCapabilities(cm.activeNetwork)?.run {

                // No transport is checked here, so any validated network counts.
                flag = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            }
        } else {
            // This path has no validation step, so being connected is enough for true.
            flag = cm?.activeNetworkInfo?.isConnected ?: false
        }
        return flag
    }

    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        cm?.let {
            val sdkVersion = Build.VERSION.SDK_INT
            //当前版本API>=29
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                return it.getNetworkCapabilities(it.activeNetwork)?.run {
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                } ?: false
            } else {
                return it.activeNetworkInfo?.run {
                    isConnected && type == ConnectivityManager.TYPE_WIFI
                } ?: false
            }
        }
        return false
    }
}
