/*
 * Dispatches picks from the profile's more menu by their label text, reaching the activity and
 * page info through the MoreMenuClickListener that created it. Each label maps to one action:
 * editing the remark, deleting, unfollowing, reporting or blacklisting; the menu item argument is
 * not consulted.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.activity.social.compnent.HomePagePopupComponent
import org.jetbrains.anko.startActivity

/**
 * 弹出更多菜单栏的响应监听器
 */
class HomePageMenuItemListener2 internal constructor(private val parent: MoreMenuClickListener)
    : HomePagePopupComponent.ItemClickListener {

    override fun onItemClick(menuitem: HomePagePopupComponent.MENUITEM?, s: String?) {
        // A label outside the five listed, including null, does nothing.
        when(s) {
            "设置备注"        -> {
                EventTracker.trackEventDetailed("click", "remarksClick", "更多_设置备注的点击")
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "remarksClick", mapOf("event_id" to OtherPersonalPageActivity.getUserId(parent.activity).toString()))
                // With no remark yet, the editor is seeded with the user's name; otherwise it gets
                // the existing remark.
                if (parent.pageInfo.remark.isNullOrEmpty()) {
                    parent.activity.startActivity<EditRemarkActivity>("user_id" to OtherPersonalPageActivity.getUserId(parent.activity),
                        "remark" to parent.pageInfo.name)
                } else {
                    parent.activity.startActivity<EditRemarkActivity>("user_id" to OtherPersonalPageActivity.getUserId(parent.activity),
                        "remark" to parent.pageInfo.remark)
                }
            }
            "删除"           -> {
                OtherPersonalPageActivity.callShowDeleteFriendDialog(parent.activity)
            }
            "取消关注"         -> {
                // When getPresenter returns null, the call is skipped and nothing is sent.
                OtherPersonalPageActivity.getPresenter(parent.activity)?.updateFollow(OtherPersonalPageActivity.getUserId(parent.activity), "2")
            }
            "举报"           -> {
                // Like the remark branch, reporting logs to both analytics calls before showing
                // its dialog; the other branches log nothing here.
                EventTracker.trackEventDetailed("click", "reportClick", "更多_举报的点击")
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "reportClick", mapOf("event_id" to OtherPersonalPageActivity.getUserId(parent.activity).toString()))
                OtherPersonalPageActivity.callShowMoreDialog(parent.activity)
            }
            "加入黑名单"       -> {
                OtherPersonalPageActivity.callShowBlacklistDialog(parent.activity)
            }
        }
    }
}
