/*
 * Handles the two button results of a downloaded course's detail screen, passed in as the strings
 * "right" and "left". "right" opens the VIP centre for some member statuses. Otherwise it asks the
 * server about the public course and opens the matching screen. "left" opens the single-course pay
 * screen, built from the course and its commodity. That happens only for a non-free course with a
 * commodity when user_status is not 1. Any other string does nothing.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.model.SingleCoursePayData
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.pay.SingleCoursePayActivity
import org.jetbrains.anko.startActivity

class CourseActionCallback internal constructor(private val activity: DownloadCourseDetailActvity, private val courseDetail: PublicCourseDetailBeanSmall?) : ResultCallback {
    override fun onCallback(ob: Any) {
        when (ob as String) {
            "right" -> {
                // Status 12 or 15 skips the server query and goes straight to the VIP centre.
                if ((courseDetail?.member_user_status == 12) || (courseDetail!!.member_user_status == 15)) {
                    activity.startActivity<VipCentreActivity>()
                } else {
                    // Guests are queried without a mobile number, while signed-in users pass the
                    // one from the stored user info.
                    activity.httpRequest(activity.apiStoresSmall.getPublicCourseIsVip(if (UserController.isGuest()) "" else UserController.getUserInfo()!!.user.mobile), {
                        it?.let {
                            // A null result does nothing, and any nonzero is_buy opens the public
                            // course screen, while zero opens the course web page with its price
                            // and group fields.
                            if (it.is_buy != 0)
                                activity.startActivity<PublicCourseV2Activity>()
                            else {
                                WebViewActivity.navigator.apply {
                                    openPublicCourse(activity, it.cover, it.title_name, it.introduce, it.url, it.is_buy, it.price, it.detail_url, false, false, it.group_status, it.groups,false)
                                }
                            }
                        }
                    }, {
                        // On request failure this falls back to the public course screen.
                        activity.startActivity<PublicCourseV2Activity>()
                    })
                }
            }
            "left" -> {
                // A commodity id that is null counts as 0, so a null or zero id never reaches the
                // pay screen.
                var isBuy = courseDetail?.commodity != null && (courseDetail.commodity.id
                        ?: 0) > 0
                // Free courses (is_free 1) and users whose user_status is 1 stop here.
                if (isBuy && courseDetail?.is_free != 1) {
                    if (courseDetail?.user_status != 1) {
                        if (courseDetail != null) {
                            // Missing commodity fields default to 0 or an empty string, and the
                            // lesson count is the chapter list size, e.g. 8 chapters gives "8课时".
                            activity.startActivity<SingleCoursePayActivity>("payData" to SingleCoursePayData(courseDetail.course_square_url, courseDetail.title, "${courseDetail.chapterList.size}课时", "${AppUtils.formatCount(courseDetail.participant_nums)}人在学", courseDetail?.commodity?.price
                                    ?: 0, courseDetail?.commodity?.unit
                                    ?: "", courseDetail?.commodity?.market_price
                                    ?: 0, courseDetail?.commodity?.buyer_reading
                                    ?: "", activity.courseId, courseDetail?.commodity?.id
                                    ?: 0, courseDetail?.commodity?.code ?: ""))
                        }
                    }
                }
            }
        }
    }
}
