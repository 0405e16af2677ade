/*
 * Opens EditSignActivity from the personal page to edit the profile text, after logging
 * personalProfileClick to both trackers with the page's userId as event_id.
 */
package com.app.chuanghehui.ui.activity.social

import android.content.Intent
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker

/**
 * 个人简介编辑的点击监听器
 */
class PersonalIntroEditListener(private val activity: PersonalPageActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.trackEventDetailed("click", "personalProfileClick", "个人简介编辑的点击")
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalProfileClick", mapOf("event_id" to  activity.userId.toString()))
        // No extras are passed, because the editor loads its draft from local preferences.
        activity.startActivity(Intent(activity, EditSignActivity::class.java))
    }
}
