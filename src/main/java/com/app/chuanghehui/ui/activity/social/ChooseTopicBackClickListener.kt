/*
 * Finishes the topic picker on click, without setting a result.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

class ChooseTopicBackClickListener(private val activity: ChooseTopicActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
