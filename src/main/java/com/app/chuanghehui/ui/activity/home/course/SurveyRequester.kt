/*
 * A retryable task that loads the pre-course survey for the activity's class and lesson. Each
 * attempt shows a loading dialog and calls the survey API. On success it passes the result to
 * setSurvey and finishes the page as successful. On error it finishes the page as failed, and the
 * complete callback dismisses the loading dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.BeforeCourseSurvey

internal class SurveyRequester(private val activity: BeforeCourseSurveyActivity) : RetryTask() {
    override fun onRetry(retryCount: Int, maxRetryCount: Int) {
        DialogHelper.showLoadingDialog(activity)
        // classId and lessonId are sent as strings. The retry counts are not used, so every
        // attempt sends the same request.
        activity.httpRequest(activity.apiStores.getBeforeCoureSurvey(activity.classId.toString(), activity.lessonId.toString()),
                success = { t: BeforeCourseSurvey -> activity.setSurvey(t); activity.iPage.finish(true) },
                error = { _: Throwable? -> activity.iPage.finish(false)},
                complete = { DialogHelper.dismissLoadingDialog() })
    }
}
