package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 个人主页分享弹窗的选项回调：1 微信好友、2 朋友圈、3 保存海报、4 复制链接
 */
abstract class PersonalShareCallback : ResultCallback {

    override fun onCallback(ob: Any) {
        when (ob) {
            1, 2 -> onShareWechatSelected()
            3 -> onSharePosterSelected()
            4 -> onCopyUrlSelected()
            else -> onReportSelected()
        }
    }

    abstract fun onReportSelected()

    abstract fun onCopyUrlSelected()

    abstract fun onShareWechatSelected()

    abstract fun onSharePosterSelected()
}
