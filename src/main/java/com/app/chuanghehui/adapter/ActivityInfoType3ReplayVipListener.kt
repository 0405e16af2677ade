package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

/** 会员专享活动（回放）：非会员点“开通会员”进入会员中心 */
class ActivityInfoType3ReplayVipListener internal constructor(private val host: ActivityInfoClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        host.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
