/*
 * Handles the more button on another user's page: logs the tap to two trackers, then shows a popup
 * at iv_other_more and routes its item clicks to HomePageMenuItemListener with this listener.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePagePopupComponent
import com.app.chuanghehui.R

class OtherPersonalMoreClickListener(val activity: OtherPersonalPageActivity, val bean: PersonalPageInfoBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackEventDetailed("click", "homepage_MoreClick", "更多的点击")
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepage_MoreClick", mapOf("event_id" to activity.userId.toString()))
        // A new popup replaces the stored one on every tap, built from the relation type at that
        // moment.
        activity.popupComponent = HomePagePopupComponent(activity, activity.getRelationType())
        activity.popupComponent!!.showAtAnchor(R.id.iv_other_more)
        activity.popupComponent?.setOnItemClickListener(HomePageMenuItemListener(this))
    }

}
