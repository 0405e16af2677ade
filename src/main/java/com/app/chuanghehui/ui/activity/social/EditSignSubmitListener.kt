/*
 * Submit-click handler for the profile editor. It applies click throttling and an empty-text
 * check, logs the completion event to both trackers, and then asks the activity to post the text.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController

class EditSignSubmitListener(private val activity: EditSignActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Checked before the empty-text test, so rejected clicks never reach tracking or the
        // request.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // 简介为空时点击无效果
        if (activity.signText.isEmpty()) {
            return
        } else {
            EventTracker.trackEventDetailed("click", "finishPersonalProfileClick", "完成个人简介编辑的点击")
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "finishPersonalProfileClick", mapOf("event_id" to UserController.instance().user.id))
            activity.postData()
        }
    }
}
