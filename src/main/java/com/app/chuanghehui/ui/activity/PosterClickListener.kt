package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/** 课后反馈页右上角的分享图标：打开分享菜单 */
class PosterClickListener(private val activity: AfterClassFeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.showShareMenu()
    }
}
