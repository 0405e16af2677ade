/*
 * Receives the LelinkSourceSDK bind result: on success, starts device browsing in the activity and
 * the SDK and shows a searching hint; on failure, posts a toast to the UI thread.
 */
package com.app.chuanghehui.ui.activity

import android.widget.TextView
import com.app.chuanghehui.R
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.LelinkSourceSDK

internal class ProjectionBindListener(val activity: ProjectionActivity) : IBindSdkListener {

    override fun onBindCallback(isBind: Boolean) {
        com.orhanobut.logger.Logger.d("Lobo:$isBind")
        if (isBind) {

            activity.startBrowse()

            LelinkSourceSDK.getInstance().setDebugMode(true)
            LelinkSourceSDK.getInstance().startBrowse()

            val tvHint = activity.findViewById<TextView>(R.id.tv_hint)
            tvHint.text = "正在搜索设备..."

        } else {
            // The failure runnable reaches the activity through this listener.
            activity.runOnUiThread(ProjectionInitFailRunnable(this))
        }
    }
}
