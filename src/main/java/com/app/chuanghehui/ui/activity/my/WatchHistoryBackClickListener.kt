/*
 * Back-button handler that finishes WatchHistoryActivity when AppUtils.isClickAllowed accepts the
 * click.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class WatchHistoryBackClickListener : View.OnClickListener {
    var activity: WatchHistoryActivity? = null

    constructor(activity: WatchHistoryActivity) : super() {
        this.activity = activity
    }

    override fun onClick(v: View) {
        // Clicks that AppUtils.isClickAllowed turns down are ignored, and the activity stays open.
        if (!AppUtils.isClickAllowed) return
        activity!!.finish()
    }
}
