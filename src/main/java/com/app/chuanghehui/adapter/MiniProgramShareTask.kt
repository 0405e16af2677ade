package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ActivityTypeBean

/** 活动分享：弹出分享海报，1 分享小程序卡片给微信好友，2 分享海报到朋友圈（见 ShareCallbackAdapter） */
class MiniProgramShareTask(val adapter: ActivityAdapter, val bean: ActivityTypeBean.ActivityInfo) : View.OnClickListener {
    val item: ActivityTypeBean.ActivityInfo get() = bean

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.showShareImageHintDialog(adapter.context, bean.cover_url, bean.title, bean.share_qrcode, "", "", ShareCallbackAdapter(this))
    }
}
