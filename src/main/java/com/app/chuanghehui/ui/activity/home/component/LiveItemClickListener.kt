/*
 * Handles a click on one live item, picking the action from the integer in the shared Ref.IntRef
 * clickStateRef rather than from the item alone. Guests are sent to GuestModeActivity first, and
 * then a non-member can be stopped by an option dialog. State 1 posts a sign-up request through
 * the hosting BaseActivity and updates the item and its button when it succeeds. State 2 opens the
 * item's live_url with "live" tracking, and state 3 opens the same url with "playback" tracking
 * after its own is_member check. Any other state does nothing.
 */
package com.app.chuanghehui.ui.activity.home.component

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.LiveItem
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.startActivity

/**
 * clickStateRef is read on every click, so whoever holds the same Ref can change which branch a
 * later click takes without building a new listener.
 */
class LiveItemClickListener(private val liveItemComponent: LiveItemComponent, private val liveItem: LiveItem, private val clickStateRef: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        //游客模式下不能查看直播信息
        if (UserController.isGuest()) {
            liveItemComponent.context.startActivity<GuestModeActivity>()
            return
        }

        // A null if_vip_privilege counts as 0 and skips this gate. State 3 is left out here
        // because its branch checks is_member itself. Example: if_vip_privilege 1, state 2 and
        // is_member "0" show the dialog and return.
        if ((liveItem.if_vip_privilege ?: 0) == 1 && clickStateRef.element != 3) {//活动高级会员专属
            if (UserController.getUserInfo().user.is_member == "0") {
                DialogHelper.showOptionDialog(liveItemComponent.context, 0, GeneralOptionCallback(liveItemComponent.context))
                return
            }
        }

        when (clickStateRef.element) {
            1 -> {
                // A null item id makes the whole sign-up branch do nothing.
                liveItem.id?.let { activityId ->
                    val signUpActivityBean = SignUpActivityBean(
                        UserController.getUserInfo().user.id.toInt(),
                        activityId,
                        phone = UserController.getUserInfo().user.mobile,
                        form_source = 2,
                        client = 1
                    )
                    // The loading dialog is dismissed in the request's complete callback, and the
                    // request runs only when the context is a BaseActivity.
                    DialogHelper.showLoadingDialog(liveItemComponent.context)
                    (liveItemComponent.context as? BaseActivity)?.httpRequest(
                        (liveItemComponent.context as BaseActivity).apiStoresSmallActivity.postActivitySignUp(
                            signUpActivityBean
                        ),
                        success = { result ->
                            when (result) {
                                "1" -> {
                                    // Only result "1" changes state: subs_status becomes "1", and
                                    // the button gets background color 0 and the live-preview
                                    // text. Results "2" and "0" only show a toast, and any other
                                    // string does nothing.
                                    liveItem.apply {
                                        subs_status = "1"
                                    }
                                    liveItemComponent.rtvBtn.delegate.backgroundColor = 0
                                    liveItemComponent.rtvBtn.text =
                                        liveItemComponent.context.getStringFromId(R.string.live_component_livepreview)
                                    liveItemComponent.context.toastCenter(
                                        liveItemComponent.context.getStringFromId(R.string.live_component_signupsuccess)
                                    )
                                }
                                "2" -> liveItemComponent.context.toastCenter(
                                    liveItemComponent.context.getStringFromId(R.string.live_component_notclockintime)
                                )
                                "0" -> liveItemComponent.context.toastCenter(
                                    liveItemComponent.context.getStringFromId(R.string.live_component_signupfail)
                                )
                            }
                        },
                        error = { },
                        complete = { DialogHelper.dismissLoadingDialog() })
                }
            }
            2 -> {
                liveItem.id?.let { liveId ->
                    EventTracker.trackEvent("click", "LiveroomClick", "live", 0, liveId, "", "首页推荐列表")
                    val url = liveItem.live_url
                    // With a null live_url the click is still tracked but no page opens. The id is
                    // passed as the subtitle argument in string form.
                    url?.let {
                        WebViewActivity.navigator.openPageWithSubtitle(liveItemComponent.context,
                            it, liveItem.title,"${liveId}")
                    }
                }
            }
            3 -> {
                // This check runs whatever if_vip_privilege holds, so a user with is_member "0"
                // never reaches the url in state 3.
                if (UserController.getUserInfo().user.is_member == "0") {
                    DialogHelper.showOptionDialog(liveItemComponent.context, 0, GeneralOptionCallback(liveItemComponent.context))
                    return
                }
                liveItem.id?.let { liveId ->
                    EventTracker.trackEvent("click", "LiveroomClick", "playback", 0, liveId, "", "首页推荐列表")
                    val url = liveItem.live_url
                    url?.let {
                        WebViewActivity.navigator.openPageWithSubtitle(liveItemComponent.context,
                            it, liveItem.title,"${liveId}")
                    }
                }
            }
        }
    }
}
