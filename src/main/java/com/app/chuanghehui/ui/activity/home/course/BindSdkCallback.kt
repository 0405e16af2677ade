/*
 * Handles the result of binding the Lelink casting SDK. It either prepares CourseListV3MBAActivity
 * for casting or shows a centered toast saying casting is unavailable.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.toastCenter
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.orhanobut.logger.Logger

internal class BindSdkCallback(internal val activity: CourseListV3MBAActivity) : IBindSdkListener {
    override fun onBindCallback(success: Boolean) {
        Logger.d("Lobo:$success")
        if (success) {
            // Listeners are attached only after a successful bind, and before the stored service
            // info is handed to the activity.
            activity.bindCastListeners()
            LelinkSourceSDK.getInstance().setDebugMode(false)
            activity.setLelinkServiceInfo(MyApp.getCastServiceInfo())

        } else {
            activity.toastCenter("乐播初始化失败,投屏功能将不可用", false)
        }
    }
}
