package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.toastCenter
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import d.d.a.f

internal class BindSdkCallback(internal val activity: CourseListV3MBAActivity) : IBindSdkListener {
    override fun onBindCallback(success: Boolean) {
        f.a("Lobo:$success")
        if (success) {
            activity.bindCastListeners()
            LelinkSourceSDK.getInstance().setDebugMode(false)
            activity.setLelinkServiceInfo(MyApp.getLelinkServiceInfo())

        } else {
            toastCenter(activity, "乐播初始化失败,投屏功能将不可用", false)
        }
    }
}
