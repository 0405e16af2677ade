/*
 * Routes notice results in MainActivity by the ob tag. "openCourse" and "card" fetch public course
 * data and open it in a web view. "course" opens sign-up details for the plan in obj. "close"
 * schedules a player message and reports the notice id. Other tags do nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.base.callback.ResultCallback2
import org.jetbrains.anko.startActivity

class MainActivityCallback : ResultCallback2 {

    private val activity: MainActivity

    constructor(activity: MainActivity) {
        this.activity = activity
    }

    override fun onCallback(ob: Any, obj: Any) {
        if (ob == "openCourse" || ob == "card") {
            // Guests send an empty mobile, and signed-in users send their own mobile to the VIP
            // lookup.
            activity.httpRequest(
                    activity.apiStoresSmall.getPublicCourseIsVip(if (UserController.isGuest()) "" else UserController.getUserInfo().user.mobile),
                    { bean ->
                        DialogHelper.dismissLoadingDialog()
                        // A null bean keeps the notice dialog open after the loading dialog
                        // closes.
                        bean?.also {
                            WebViewActivity.navigator.openPublicCourse(activity, it.cover, it.title_name, it.introduce, it.url, it.is_buy, it.price, it.detail_url, false, false, it.group_status, it.groups, true)
                            DialogHelper.dismissNoticeDialog()
                        }
                    },
                    { })
        } else if (ob == "course") {
            // class_id is fixed at 0, and obj is passed as plan_id text.
            activity.startActivity<CourseSignUpDetailsActivity>(Pair("class_id", 0), Pair("plan_id", obj.toString()), Pair("isGroupSuccess", true))
            DialogHelper.dismissNoticeDialog()
        } else if (ob == "close") {
            // Posts message 0 to playerListener after 2000 ms, and the notice id request ignores
            // both results.
            activity.playerListener.sendEmptyMessageDelayed(0, 2000)
            activity.httpRequest(
                    activity.getApiStores().PutNoticeId(obj.toString()),
                    {},
                    {})
        }
    }

}
