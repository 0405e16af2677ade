package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityHomeBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/** 推荐活动的线上按钮：未开始时报名，直播中进入直播，已结束看回放；会员专享活动需开通会员 */
class Button1ClickListener(
    internal val adapter: ActivityRecommendAdapter,
    private val recommend: ActivityHomeBean.ActivityRecommend
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserController.isGuestMode()) {
            adapter.context.startActivity<GuestModeActivity>()
            return
        }
        when (AppUtils.getAttendanceStatus(adapter.getServerTime(), recommend.live_start_time, recommend.live_end_time)) {
            0 -> {  // 未开始
                if (needVip()) return
                when (recommend.pc_user_activity_online_status) {
                    "0", "-1" -> adapter.onItemSignUpOnLineClick.invoke(recommend)
                }
            }
            1 -> {  // 直播中
                if (needVip()) return
                WebViewActivity.navigator.open(adapter.context, recommend.live_url, recommend.title, recommend.id)
            }
            2 -> {  // 已结束
                if (recommend.if_replay == "0") return
                if (needVip()) return
                WebViewActivity.navigator.open(adapter.context, recommend.live_url, recommend.title, recommend.id)
            }
        }
    }

    private fun needVip(): Boolean {
        if (recommend.if_vip_privilege == "1" && UserController.getLoginBean().user.is_member == "0") {
            DialogHelper.showOptionDialog(adapter.context, 0, RecommendVipCentreCallback(this))
            return true
        }
        return false
    }
}
