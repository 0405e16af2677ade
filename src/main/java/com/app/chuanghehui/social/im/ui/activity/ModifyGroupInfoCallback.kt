package com.app.chuanghehui.social.im.ui.activity

import com.tencent.imsdk.TIMCallBack

// 设置群头像的结果：失败时提示
class ModifyGroupInfoCallback(private val callback: PutFileToOssCallback) : TIMCallBack {
    override fun onError(code: Int, desc: String?) {
        callback.activity.runOnUiThread { callback.activity.showDialog("设置群头像失败") }
    }

    override fun onSuccess() {
    }
}
