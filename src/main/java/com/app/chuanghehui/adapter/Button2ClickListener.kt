package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityHomeBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/** 推荐活动的线下按钮：报名期内按报名状态报名或提示 */
class Button2ClickListener(
    private val adapter: ActivityRecommendAdapter,
    private val recommend: ActivityHomeBean.ActivityRecommend
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserController.isGuest()) {
            adapter.context.startActivity<GuestModeActivity>()
            return
        }
        val status = AppUtils.getSignInStatus(adapter.getServerTime(), recommend.sign_up_end_time, recommend.start_time, recommend.end_time)
        if (status != 0) return
        when (recommend.pc_user_activity_offline_status) {
            "0", "-1" -> adapter.onItemSignUpOffLineClick.invoke(recommend)
            "2" -> adapter.context.toastCenter(getStringFromId(adapter.context, R.string.aready_sign_in))
            "3" -> adapter.context.toastCenter(getStringFromId(adapter.context, R.string.activity_offline_reject))
            "4" -> adapter.context.toastCenter(getStringFromId(adapter.context, R.string.not_alloed_sign))
        }
    }
}
