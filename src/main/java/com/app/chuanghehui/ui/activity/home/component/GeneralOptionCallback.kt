package com.app.chuanghehui.ui.activity.home.component

import android.content.Context
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

/**
 * 会员专享提示框点“开通会员”：去会员中心
 */
class GeneralOptionCallback(private val context: Context) : ResultCallback {
    override fun onCallback(ob: Any) {
        context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
