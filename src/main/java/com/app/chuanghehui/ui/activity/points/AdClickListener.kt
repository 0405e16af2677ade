/*
 * Handles a tap on a feed item's ad block. Each allowed tap is logged as a tracking event, then
 * routed to a screen by the ad's type and, for type 4, by its app_type. All navigation starts from
 * the host's current activity. For the public-course case, a loading dialog is shown around a
 * network request, and the course page opens only when the response is non-null.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.Tools.EventTracker
import org.jetbrains.anko.startActivity

/**
 * 点击广告模块的跳转详情点击事件监听器
 */
internal class AdClickListener(
    private val host: KpDetailHelper,
    private val contentFlag: Boolean?, private val itemData: VLogVideoItemBean.Data,
    private val typeId: Int, private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int, private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // When AppUtils.isClickAllowed refuses a repeated tap, it returns before tracking, so one
        // rapid double tap is logged and routed only once.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        //广告引导点击埋点
        EventTracker.trackEvent(
            "click",
            "adGuideClick",
            "广告引导的点击",
            0,
            itemData.pkid,
            itemData.ad?.id?.toString() ?: "",
            ""
        )

        //进行跳转控制
        val ad = itemData.ad
        // With no ad attached, the click is still tracked, with an empty id string, but nothing
        // opens.
        if (ad != null) {
            // Any type outside 1 to 4, for example 5, matches no branch and the tap does nothing
            // beyond tracking.
            when (ad.type) {
                1 -> { //课程列表
                    host.getActivity()!!.startActivity<CourseListV3Activity>(
                        "id" to ad.target_value,
                        "fromAudio" to false,
                        "class_id" to 0
                    )
                }
                2 -> { //活动详情
                    host.getActivity()!!.startActivity<ActivityDetailsActivity>("activityId" to ad.target_value)
                }
                3 -> { //h5
                    WebViewActivity.navigator.openUrl(host.getActivity()!!, ad.target_value, "")
                }
                // In-app targets read app_type and app_target_value rather than target_value; an
                // unmatched app_type also opens nothing.
                4 -> when (ad.app_type) {
                    1 -> { //课程报名详情
                        host.getActivity()!!.startActivity<CourseSignUpDetailsActivity>("plan_id" to ad.app_target_value.toString())
                    }

                    2 -> {// h5课程页
                        // Guests send an empty string, so the request carries no user identifier;
                        // logged-in users send their mobile number.
                        val userInfo = if (UserController.isGuest()) {
                            ""
                        } else {
                            UserController.getLoginInfo().user.mobile
                        }

                        // The dialog is dismissed in both the success and failure callbacks below,
                        // so it never outlives the request.
                        DialogHelper.showLoadingDialog(host.getActivity()!!)

                        (host.getActivity()!! as BaseActivity).httpRequest(
                            (host.getActivity()!! as BaseActivity).apiStoresSmall.getPublicCourseIsVip(
                                userInfo
                            ), {
                                DialogHelper.dismissLoadingDialog()
                                // A null result closes the dialog but opens no page.
                                if (it != null) {
                                    // The introduction text comes from the ad itself, while every
                                    // other page field comes from the response.
                                    WebViewActivity.navigator.openPublicCourse(
                                        host.getActivity()!! as BaseActivity,
                                        it.cover,
                                        it.title_name,
                                        ad.introduce,
                                        it.url,
                                        it.is_buy,
                                        it.price,
                                        it.detail_url,
                                        false,
                                        false,
                                        it.group_status,
                                        it.groups,
                                        false
                                    )
                                }
                            },
                            { DialogHelper.dismissLoadingDialog() }
                        )
                    }

                    3 -> {// 会员中心
                        host.getActivity()!!.startActivity<VipCentreActivity>("tabIndex" to 1)
                    }
                }
            }
        }
    }
}
