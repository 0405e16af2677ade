package com.app.chuanghehui

import com.umeng.message.IUmengRegisterCallback
import d.d.a.f

class PushRegisterCallback: IUmengRegisterCallback {
    override fun onSuccess(deviceToken: String) {
        f.a("TAG","注册成功：deviceToken：-------->  " + deviceToken)
        MyApp.deviceToken = deviceToken
    }

    override fun onFailure(s: String, s1: String) {
        f.a("TAG","注册失败：-------->  s:" + s + ",s1:" + s1)
    }
}
