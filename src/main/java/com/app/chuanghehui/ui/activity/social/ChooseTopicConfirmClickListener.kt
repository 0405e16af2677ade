/*
 * Confirms the topic choice by returning the activity's current topics under the "topics" extra
 * with RESULT_OK, then closes the picker.
 */
package com.app.chuanghehui.ui.activity.social

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class ChooseTopicConfirmClickListener : View.OnClickListener {
    private val activity: ChooseTopicActivity

    constructor(activity: ChooseTopicActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // A click rejected by AppUtils.isClickAllowed neither sets a result nor finishes.
        if(!AppUtils.isClickAllowed()){
            return
        }
        activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("topics", activity.getTopics()))
        activity.finish()
    }

}
