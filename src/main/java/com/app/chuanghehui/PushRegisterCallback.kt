/*
 * Handles the Umeng push registration result by logging it and, only on success, keeping the
 * token.
 */
package com.app.chuanghehui

import com.umeng.message.IUmengRegisterCallback
import com.orhanobut.logger.Logger

class PushRegisterCallback: IUmengRegisterCallback {
    override fun onSuccess(deviceToken: String) {
        Logger.d("TAG","注册成功：deviceToken：-------->  " + deviceToken)
        // onFailure never touches this shared field, so a failed registration leaves any earlier
        // value in place.
        MyApp.deviceToken = deviceToken
    }

    override fun onFailure(s: String, s1: String) {
        Logger.d("TAG","注册失败：-------->  s:" + s + ",s1:" + s1)
    }
}
