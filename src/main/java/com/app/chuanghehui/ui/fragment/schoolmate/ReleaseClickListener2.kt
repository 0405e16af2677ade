/*
 * Handles a click on the release view: logs the same releaseClick event to Umeng and to the
 * detailed tracker, tagged with one fixed source label, then opens the activity dialog.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.app.Activity
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.DialogHelper

class ReleaseClickListener2(private val fragment: SchoolmateFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "releaseClick", mapOf("event_source" to "校友广场推荐"))
        EventTracker.trackEventDetailed("click", "releaseClick", null, "校友广场推荐")
        // requireView throws if the fragment has no view, and the cast fails if activity is null.
        DialogHelper.showActivityDialog(fragment.requireView().context, fragment.activity as Activity, LogCallback2())
    }
}
