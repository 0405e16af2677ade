package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 提交意见反馈：先上传图片再提交内容
 */
internal class SubmitClickListener(private val activity: FeedBackActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed) return
        activity.startUpload()
    }
}
