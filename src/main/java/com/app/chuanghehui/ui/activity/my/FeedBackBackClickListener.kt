/*
 * Back-button handler that finishes the given FeedBackActivity unless AppUtils.isClickAllowed
 * rejects the click.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class FeedBackBackClickListener : View.OnClickListener {
    var activity: FeedBackActivity? = null

    constructor(activity: FeedBackActivity) : super() {
        this.activity = activity
    }

    override fun onClick(view: View) {
        // Clicks that AppUtils.isClickAllowed turns down are dropped, so the activity is not
        // finished.
        if (!AppUtils.isClickAllowed) return
        activity!!.finish()
    }
}
