package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.MyApp
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.LelinkSourceSDK

internal class LelinkBindListener(private val activity: CourseListV3Activity) : IBindSdkListener {
    override fun onBindCallback(state: Boolean) {
        d.d.a.f.a("Tavik:$state")
        if (state) {
            activity.bindLelinkListeners()
            LelinkSourceSDK.getInstance().setDebugMode(false)
            activity.setLelinkServiceInfo(MyApp.getCastServiceInfo())
        } else activity.runOnUiThread(MusicInitFailToastTask(this))
    }

}
