/*
 * Opens the screen that matches an advertisement once a CourseStatusDialog result arrives. The
 * first argument picks the branch, and the advert's type, minimba_show and class_id, plus guest
 * status, pick the target. The second argument is ignored, and a code matching none of the three
 * constants opens nothing. Most branches use requireActivity, which throws if the fragment is not
 * attached.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.AdvertisementItem
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.RefuelBagDetailsActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.view.CourseStatusDialog
import com.app.chuanghehui.ui.webview.CommonWebViewActivity
import org.jetbrains.anko.startActivity

/**
 * 广告点击执行的任务
 */
class AdvertClickHandler(
        private val item: AdvertisementItem,
        private val fragment: HomeFragment
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        when (ob) {
            CourseStatusDialog.codeOne -> {
                // Only this branch passes plan_id unconverted; the others pass it as a String, so
                // receiving screens read different extra types.
                fragment.requireActivity().startActivity<PlanClassLessonV1Activity>(
                        "class_id" to item.class_id,
                        "plan_id" to item.plan_id
                )
            }

            CourseStatusDialog.codeTwo -> {
                // Types other than 1 to 4 fall through, and nothing is started.
                when (item.type) {
                    1 -> {
                        fragment.requireActivity().startActivity<RefuelBagDetailsActivity>(
                                "plan_id" to item.plan_id.toString()
                        )
                    }

                    2 -> {
                        fragment.requireActivity().startActivity<VentureCampActivity>(
                                "plan_id" to item.plan_id.toString()
                        )
                    }

                    3 -> {
                        fragment.requireActivity().startActivity<CourseSignUpDetailsActivity>(
                                "plan_id" to item.plan_id.toString()
                        )
                    }

                    4 -> {
                        if (UserController.isGuest()) {
                            // Uses the nullable activity, so a detached fragment skips the guest
                            // screen instead of throwing.
                            fragment.activity?.startActivity<GuestModeActivity>()
                        } else {
                            fragment.requireActivity().startActivity<CommonWebViewActivity>(
                                    "url" to item.poster_small_url
                            )
                        }
                    }
                }
            }

            CourseStatusDialog.codeThree -> {
                // Example: minimba_show 1 with class_id 0 opens CourseSignUpDetailsActivity with
                // plan_id as a String, while a nonzero class_id opens PlanClassLessonV2Activity
                // instead.
                if (item.minimba_show == 1) {
                    if (item.class_id != 0) {
                        fragment.requireActivity().startActivity<PlanClassLessonV2Activity>(
                                "class_id" to item.class_id
                        )
                    } else {
                        fragment.requireActivity().startActivity<CourseSignUpDetailsActivity>(
                                "plan_id" to item.plan_id.toString()
                        )
                    }
                } else if (UserController.isGuest()) {
                    // When minimba_show is not 1, guests get the guest screen and signed-in users
                    // get the poster_small_url web page.
                    fragment.requireActivity().startActivity<GuestModeActivity>()
                } else {
                    fragment.requireActivity().startActivity<CommonWebViewActivity>(
                            "url" to item.poster_small_url
                    )
                }
            }
        }
    }
}
