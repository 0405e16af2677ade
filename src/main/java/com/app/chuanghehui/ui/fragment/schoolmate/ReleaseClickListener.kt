/*
 * On a tap, logs the release click to two event trackers under the same event source, then opens
 * an activity dialog tied to the fragment's host activity.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import android.app.Activity
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.DialogHelper

class ReleaseClickListener(val fragment: SchoolmateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 埋点
        val context = MyApp.instance().applicationContext
        EventTracker.logUmengEvent(context, "releaseClick", mapOf("event_source" to "校友广场推荐"))
        EventTracker.trackEventDetailed(action = "click", event = "releaseClick", eventSource = "校友广场推荐")
        // requireView throws if the fragment has no view, so the dialog can only open while the
        // view exists.
        val requireView = fragment.requireView()
        val context1 = requireView.context
        // If the fragment is detached, getActivity returns null and this cast throws.
        val activity = fragment.getActivity() as Activity
        DialogHelper.showActivityDialog(
                context = context1,
                activity = activity,
                onClose = LogCallback(),
        )
    }
}
