/*
 * Closes the BusinessStudyV2Activity screen when the bound back view is clicked.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View

class StudyV2BackClickListener(private val activity:BusinessStudyV2Activity):View.OnClickListener{
    override fun onClick(view: View?) {
        activity.finish()
    }
}
