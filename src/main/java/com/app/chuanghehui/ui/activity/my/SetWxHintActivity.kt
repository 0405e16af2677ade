package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.toastCenter
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 提示用户去微信完成后续操作，点按钮打开微信
 */
class SetWxHintActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_wx_hint)
        setStatusBarColor()
        findViewById<TextView>(R.id.tv_wx_hint).text = intent.getStringExtra("hint") ?: ""
        findViewById<TextView>(R.id.tv_open_wechat).setOnClickListener(WxHintCloseClickListener(this))
    }

    internal fun openWechat() {
        val api = WXAPIFactory.createWXAPI(this, null)
        if (!api.isWXAppInstalled || !api.openWXApp()) {
            toastCenter("请先安装微信")
        }
    }
}
