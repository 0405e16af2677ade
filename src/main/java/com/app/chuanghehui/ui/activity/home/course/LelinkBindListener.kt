/*
 * Handles the Lelink SDK bind result. On success it registers the activity's Lelink listeners,
 * turns debug mode off and sets the app's cast service info. On failure it posts
 * MusicInitFailToastTask to the UI thread.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.MyApp
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.LelinkSourceSDK

internal class LelinkBindListener(val activity: CourseListV3Activity) : IBindSdkListener {
    override fun onBindCallback(state: Boolean) {
        com.orhanobut.logger.Logger.d("Tavik:$state")
        if (state) {
            activity.bindLelinkListeners()
            LelinkSourceSDK.getInstance().setDebugMode(false)
            activity.setLelinkServiceInfo(MyApp.getCastServiceInfo())
        } else activity.runOnUiThread(MusicInitFailToastTask(this))
    }

}
