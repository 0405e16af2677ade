package com.app.chuanghehui.ui.activity.home.course

/** Share button click → show share dialog with a SharePostBean built from survey data. */
internal class SurveyShareClickListener(
    private val activity: BeforeCourseSurveyActivity,
    private val survey: com.app.chuanghehui.model.BeforeCourseSurvey
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        activity.showShare(
            com.app.chuanghehui.model.SharePostBean(
                survey.classInfo.name,
                detail_url = survey.shareUrl,
                share_content = survey.classInfo.descp
            )
        )
    }
}
