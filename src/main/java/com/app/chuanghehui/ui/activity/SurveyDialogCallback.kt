/*
 * Finishes the activity when the survey dialog reports the string "left"; a non-String value makes
 * the cast throw.
 */
package com.app.chuanghehui.ui.activity

import android.app.Activity
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.BeforeCourseSurvey

class SurveyDialogCallback(private val activity: Activity, private val bean: BeforeCourseSurvey) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob as String == "left")
            activity.finish()
    }
}
