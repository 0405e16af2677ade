/*
 * Handles the release entry on the personal page. It logs the click to Umeng and to the detailed
 * tracker, with the same source string on both, then shows the activity dialog with a fresh
 * DefaultLogCallback.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.DialogHelper

class PersonalPageReleaseClickListener : View.OnClickListener {

    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "releaseClick", mapOf("event_source" to "个人主页"))
        EventTracker.trackEventDetailed(
            "click", "releaseClick",
            null, "个人主页", null, null, null, null
        )
        DialogHelper.showActivityDialog(activity, activity, DefaultLogCallback())
    }

}
