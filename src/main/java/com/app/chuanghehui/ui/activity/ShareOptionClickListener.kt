package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.BeforeCourseSurvey

/** 课后反馈页右上角分享：分享这节课的反馈表 */
class ShareOptionClickListener(private val activity: AfterClassFeedbackActivity, private val survey: BeforeCourseSurvey) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        AfterClassFeedbackActivity.shareTitle = survey.classInfo.name
        AfterClassFeedbackActivity.shareDescription = survey.classInfo.descp
        AfterClassFeedbackActivity.shareUrl = survey.shareUrl
        activity.showShareMenu()
    }
}
