/*
 * Handles clicks from the profile page's popup menu by matching the item's title text; the menu
 * item object itself is not used. Clicks on the report and set-remark entries each log two
 * tracking events before acting. The other entries call straight into the activity, and the
 * unfollow entry calls updateFollow with "2", which is skipped when getPresenter() returns null. A
 * title that matches no branch, including null, does nothing.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.activity.social.compnent.HomePagePopupComponent
import com.app.chuanghehui.ui.activity.social.compnent.HomePagePopupComponent.MENUITEM
import org.jetbrains.anko.startActivity

class HomePageMenuItemListener(private val caller: OtherPersonalMoreClickListener): HomePagePopupComponent.ItemClickListener {
    override fun onItemClick(menuitem: MENUITEM?, title: String?) {
        when (title) {
            "举报" -> {
                EventTracker.trackEventDetailed("click", "reportClick", "更多_举报的点击")
                // Both tracking calls tag the event with the viewed user's id as event_id.
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "reportClick", mapOf("event_id" to caller.activity.userId.toString()))
                caller.activity.callShowMoreDialog()
            }

            "设置备注" -> {
                EventTracker.trackEventDetailed("click", "remarksClick", "更多_设置备注的点击")
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "remarksClick", mapOf("event_id" to caller.activity.userId.toString()))
                // The remark editor is filled with the existing remark, or with the user's name
                // when no remark has been set yet.
                if (caller.bean.remark.isNullOrEmpty()) {
                    caller.activity.startActivity<EditRemarkActivity>(
                        "user_id" to caller.activity.userId,
                        "remark" to caller.bean.name
                    )
                } else {
                    caller.activity.startActivity<EditRemarkActivity>(
                        "user_id" to caller.activity.userId,
                        "remark" to caller.bean.remark
                    )
                }
            }

            "加入黑名单" -> {
                caller.activity.callShowBlacklistDialog()
            }

            "删除" -> {
                caller.activity.callShowDeleteFriendDialog()
            }

            "取消关注" -> caller.activity.getPresenter()?.updateFollow(
                caller.activity.userId,
                "2"
            )
        }

    }
}
