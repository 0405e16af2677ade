package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils

/**
 * Click listener that submits the survey of BeforeCourseSurveyActivity
 * once AppUtils.isClickAllowed lets the click through.
 */
internal class BeforeCourseSurveyClickListener(
    private val activity: BeforeCourseSurveyActivity
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.submitSurvey()
    }
}
