/*
 * Handles a tap on the splash advertisement by opening a page chosen from the ad's app_type. Taps
 * are gated by AppUtils.isClickAllowed before anything runs. For types 5, 7 and 101 to 112 (except
 * 102 and 107), the first when cancels the countdown and runs its finish step, then the second
 * when opens the page on top. Types 1 to 4 instead cancel the timer themselves, record an
 * OpenadClick event with the ad id, and finish the splash activity. Types 2 and 4 fetch course
 * data first, behind a loading dialog that is dismissed on success or failure.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity
import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity
import com.app.chuanghehui.ui.activity.home.controlbar.BusinessStudyActivity
import com.app.chuanghehui.ui.activity.home.controlbar.InternationalBusinessSchoolActivity
import com.app.chuanghehui.ui.activity.home.controlbar.StudyCampActivity
import com.app.chuanghehui.ui.activity.home.controlbar.ZhiJiSchoolActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.points.KnowledgePointActivity
import org.jetbrains.anko.startActivity

/**
 * Keeps the splash activity, which supplies the ad, the API stores and httpRequest, and the skip
 * timer that every branch may stop.
 */
class SplashAdClickListener(
    private val activity: SplashV2Activity,
    private val countTimer: SkipCountDownTimer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Returns with no effect when AppUtils.isClickAllowed reports false.
        if (AppUtils.isClickAllowed().not()) return
        when (activity.ad?.app_type) {
            // onFinish is called right after cancel, so the countdown's end step runs now instead
            // of when the count runs out.
            5, 7, 101, 103, 104, 105, 106, 108, 109, 110, 111, 112 -> {
                countTimer.cancel()
                // the page opens over the screen the countdown would have led to
                countTimer.onFinish()
            }
        }
        // The ad is asserted non-null here; an app_type matching no branch opens nothing.
        when (activity.ad!!.app_type) {
            1 -> {
                EventTracker.trackEvent("click", "OpenadClick", "inside,1", 0, activity.ad!!.id, "", "")

                countTimer.cancel()

                // The plan id is sent as a string, and fromAD marks that the page was reached from
                // the ad.
                activity.startActivity<CourseSignUpDetailsActivity>(
                    "plan_id" to activity.ad!!.app_target_value.toString(),
                    "fromAD" to "AD"
                )

                activity.finish()
            }
            2 -> {
                // Guests send an empty phone string; logged-in users send the mobile from their
                // login bean.
                val phone: String?
                phone = if (UserController.isGuest())
                    ""
                else UserController.getLoginBean().user.mobile
                DialogHelper.showLoadingDialog(activity)
                activity.httpRequest(activity.apiStoresSmall.getPublicCourseIsVip(phone),
                    { bean ->
                        DialogHelper.dismissLoadingDialog()
                        // The timer is cancelled only once the response arrives, so the countdown
                        // keeps running while the request is pending.
                        countTimer.cancel()

                        EventTracker.trackEvent("click", "OpenadClick", "inside,2", 0, activity.ad!!.id, "", "")

                        WebViewActivity.navigator
                            .openPublicCourse(
                                activity, bean!!.cover, bean.title_name,
                                bean.introduce, bean.url,
                                bean.is_buy, bean.price, bean.detail_url,
                                groupBuyer = false, splash = true,
                                groupStatus = bean.group_status,
                                group = bean.groups, refresh = false
                            )
                        activity.finish()
                    },
                    {
                        // On failure only the dialog is closed; the splash stays open and its
                        // countdown goes on.
                        DialogHelper.dismissLoadingDialog()
                    }
                )
            }
            3 -> {
                countTimer.cancel()
                EventTracker.trackEvent("click", "OpenadClick", "inside,3", 0, activity.ad!!.id, "", "")
                activity.startActivity<VipCentreActivity>("tabIndex" to 1, "fromAD" to "AD")
                activity.finish()
            }
            4 -> {
                DialogHelper.showLoadingDialog(activity)
                activity.httpRequest(activity.apiStores.getSchedule(),
                    { bean ->
                        DialogHelper.dismissLoadingDialog()
                        countTimer.cancel()

                        // This tracking label is written with an underscore, not the comma the
                        // other types use.
                        EventTracker.trackEvent("click", "OpenadClick", "inside_4", 0, activity.ad!!.id, "", "")

                        WebViewActivity.navigator
                            .openPublicCourseSimple(
                                activity, bean!!.title, bean.detail_url, bean.share_cover,
                                bean.share_title, bean.introduce, bean.share_url,
                                bean.is_buy, bean.price / 100, true
                            )
                        activity.finish()
                    },
                    {
                        DialogHelper.dismissLoadingDialog()
                    }
                )
            }
            // Types from 5 onward neither track nor finish the splash activity here; the onFinish
            // call above has already run the countdown's end step.
            5 -> WebViewActivity.navigator
                .openGroupPage(activity, activity.ad?.title)
            // Guests are sent to GuestModeActivity instead of KnowAlumnusActivity.
            7 -> if (UserController.isGuest()) {
                activity.startActivity<GuestModeActivity>()
            } else activity.startActivity<KnowAlumnusActivity>()
            101 -> {
                // This branch reads target_value, while type 1 reads app_target_value.
                activity.startActivity<TrainCampListActivity>(
                    "schoolId" to activity.ad?.target_value,
                    "title" to activity.ad?.title
                )
            }
            103 -> activity.startActivity<KnowledgePointActivity>()
            104 -> activity.startActivity<LiveActivity>()
            105 -> activity.startActivity<BusinessStudyActivity>("title" to activity.ad?.title)
            106 -> activity.startActivity<PublicCourseV2Activity>()
            108 -> activity.startActivity<ActivityHomeActvity>()
            109 -> activity.startActivity<InternationalBusinessSchoolActivity>()
            110 -> activity.startActivity<ColumnCourseListActivity>()
            111 -> activity.startActivity<ZhiJiSchoolActivity>()
            112 -> activity.startActivity<StudyCampActivity>()
        }
    }

}
