/*
 * Back-button handler that finishes the given RecommendActivity, but only when
 * AppUtils.isClickAllowed lets the click through.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class RecommendBackClickListener : View.OnClickListener {
    var activity: RecommendActivity? = null

    constructor(activity: RecommendActivity) : super() {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // A click that AppUtils.isClickAllowed turns down returns here and leaves the activity
        // open.
        if (!AppUtils.isClickAllowed) return
        activity!!.finish()
    }
}
