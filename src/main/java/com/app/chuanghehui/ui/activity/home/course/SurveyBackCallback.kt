/*
 * Responds to a result string: "left" finishes BeforeCourseSurveyActivity and "right" does
 * nothing. A non-String value makes the cast throw ClassCastException.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback

class SurveyBackCallback(private val activity: BeforeCourseSurveyActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        when (ob as String) {
            "left" -> {
                activity.finish()
            }
            "right" -> {
            }
        }
    }

}
