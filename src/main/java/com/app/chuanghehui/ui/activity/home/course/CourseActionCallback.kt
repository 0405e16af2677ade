/*
 * Handles the two action buttons of the audio course page, which arrive as the strings "left" and
 * "right"; any other string does nothing, and a non-String argument throws at the cast. "left"
 * opens the single-course purchase screen, filled from the loaded course detail. "right" opens the
 * VIP centre for two member statuses and otherwise asks the server about public-course VIP status,
 * then routes to the public course list or a web page from the reply.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SingleCoursePayData
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.pay.SingleCoursePayActivity
import org.jetbrains.anko.startActivity

class CourseActionCallback(
    private val activity: CourseAudioV3Activity
) : ResultCallback {


    override fun onCallback(ob: Any) {
        when (ob as String) {
            "left" -> {
                // Purchase opens only for a positive commodity id with is_free and user_status
                // both not 1; a null detail or commodity yields id 0, so the click does nothing.
                if((activity.courseDetail?.commodity?.id?:0)>0 && activity.courseDetail?.is_free!=1 && activity.courseDetail?.user_status!=1){ // 单课购买
                    activity.courseDetail?.let {
                        // Missing commodity fields fall back to 0 or an empty string, so the pay
                        // screen always gets every field of SingleCoursePayData.
                        activity.startActivity<SingleCoursePayActivity>("payData" to SingleCoursePayData(
                            it.course_square_url,
                            it.title,
                            it.chapterList.size.toString(),
                            AppUtils.formatCount(it.participant_nums)+"",
                            it.commodity?.price?:0,
                            it.commodity?.unit?:"",
                            it.commodity?.market_price?:0,
                            it.commodity?.buyer_reading?:"",
                            CourseAudioV3Activity.getCourseId(activity),
                            it.commodity?.id?:0,
                            it.commodity?.code?:""
                        ))
                    }
                }
            }

            "right" -> {
                // Statuses 12 and 15 skip the network call and go straight to the VIP centre.
                if (activity.courseDetail?.member_user_status == 12 || activity.courseDetail!!.member_user_status == 15) {
                    activity.startActivity<VipCentreActivity>()
                } else {
                    // Guests send an empty mobile number; logged-in users send the mobile from
                    // their login info.
                    activity.httpRequest(
                        activity.apiStoresSmall.getPublicCourseIsVip(
                            if (!UserController.isGuest()) UserController.instance.getLoginInfo().user.mobile else ""
                        ), {
                            // A null reply does nothing; a non-zero is_buy opens the public course
                            // list, and zero opens the course in the web view with its price and
                            // group data.
                            it?.let { bean ->
                                if (bean.is_buy != 0) {
                                    activity.startActivity<PublicCourseV2Activity>()
                                } else {
                                    WebViewActivity.navigator.openPublicCourse(activity,
                                        bean.cover,
                                        bean.title_name,
                                        bean.introduce,
                                        bean.url,
                                        bean.is_buy,
                                        bean.price,
                                        bean.detail_url,
                                        false,
                                        false,
                                        bean.group_status,
                                        bean.groups,
                                        false)
                                }
                            }
                        }, {
                            // The second callback given to httpRequest also lands on the public
                            // course list.
                            activity.startActivity<PublicCourseV2Activity>()
                        })
                }
            }
        }
    }
}
