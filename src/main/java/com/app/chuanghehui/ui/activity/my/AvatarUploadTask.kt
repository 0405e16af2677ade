/*
 * Runnable that sends the new avatar address to the server, built as the OSS base URL plus the
 * path held in the callback's pathRef. On success it copies the returned avatar into the stored
 * login bean and posts an OrderInfo event on the default EventBus.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.event.OrderInfo
import org.greenrobot.eventbus.EventBus

class AvatarUploadTask(val uploader: AvatarUploadCallback): Runnable {
    override fun run() {
        uploader.activity.httpRequest(uploader.activity.apiStores.putUserAvatar(AppConfig.OSS_BASE_URL+"/"+uploader.pathRef.element,""), success = {
            val userInfo = UserController.getLoginBean()
            userInfo.user.avatar = it?.avatar!!
            UserController.saveLoginBean(uploader.activity, userInfo)
            EventBus.getDefault().post(OrderInfo())
        })
    }

}
