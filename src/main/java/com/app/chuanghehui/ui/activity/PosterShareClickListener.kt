package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData

internal class PosterShareClickListener(private val activity: WebViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (WebViewActivity.getSharePoster(activity).isEmpty()) {
            return
        }
        EventTracker2.reportLiveCourseShare("课程海报", ItemData(WebViewActivity.getLiveId(activity), WebViewActivity.getShareTitle(activity).toString()))
        DialogHelper.showShareTrainCampDialog(activity, WebViewActivity.getShareUrl(activity), WebViewActivity.getShareTitle(activity), WebViewActivity.getSharePoster(activity), ShareChannelCallback(this))
    }
}
