/*
 * Handles taps on a course row's secondary button by reading the Int tag that
 * OfflineCourseItemHolder stored on it: 1 signs up, 2 opens the live page and 3 opens the playback
 * page. Before it dispatches, the tap passes three gates in order: the click throttle, a guest
 * check that opens GuestModeActivity, and a membership check that shows an option dialog. Sign-up
 * posts a request through the hosting BaseActivity. On success it updates both the shared item and
 * the tapped button in place.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.OfflineCourseItem
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.view.RoundTextView
import org.jetbrains.anko.startActivity

/**
 * 线下课按钮的点击监听器
 * 负责处理按钮的各种点击事件，包括预约、进入直播、观看回放等功能
 * 调用时机：当用户点击线下课相关按钮时触发
 */
class OfflineCourseButtonClickListener(
    internal val itemView: View,
    internal val holder: OfflineCourseItemHolder,
    internal val item: OfflineCourseItem
) : View.OnClickListener {
    
    /**
     * 处理点击事件
     * 根据按钮的tag值，执行不同的操作：
     * 1. tag=1: 预约操作
     * 2. tag=2: 进入直播
     * 3. tag=3: 观看回放
     * @param view 点击的视图
     */
    override fun onClick(view: View) {
        // A throttled tap returns before any check or request runs.
        if (!AppUtils.isClickAllowed()) return
        
        // 检查用户是否为游客
        if (UserController.isGuest()) {
            // Guests are redirected before the membership checks, so
            // UserController.getInstance().user is only read for signed-in users.
            OfflineCourseItemHolder.getContext(holder).startActivity<GuestModeActivity>()
            return
        }
        
        // 检查VIP权限
        if (item.if_vip_privilege == 1) {
            // On items flagged with if_vip_privilege, non-members are stopped for every tag except
            // 3, including a null tag. Tag 3 has its own membership check below, which applies
            // whatever the flag.
            if(view.tag != 3){
                if (UserController.getInstance().user.is_member == "0") {
                    DialogHelper.showOptionDialog(OfflineCourseItemHolder.getContext(holder),0,LoginVipCentreCallback(this))
                    return
                }
            }
        }

        // The tag is matched by equality against 1, 2 and 3. A null tag, which is set for
        // subscribed or finished courses, matches no branch, so the tap does nothing further.
        when (view.tag) {
            1 -> {
                // 预约操作
                item.id?.let { id ->
                    val signUpActivityBean = SignUpActivityBean(
                        user_id = UserController.getInstance().user.id.toInt(),
                        activity_id = id,
                        phone = UserController.getInstance().user.mobile,
                        client = 1,
                        form_source = 2
                    )

                    DialogHelper.showLoadingDialog(OfflineCourseItemHolder.getContext(holder))

                    (OfflineCourseItemHolder.getContext(holder) as? BaseActivity)?.httpRequest(
                        (OfflineCourseItemHolder.getContext(holder) as BaseActivity).apiStoresSmallActivity.postActivitySignUp(signUpActivityBean),
                        { response: String? ->
                            when (response) {
                                "0" -> OfflineCourseItemHolder.getContext(holder).toastCenter(OfflineCourseItemHolder.getContext(holder).getStringFromId(R.string.activity_category_empty))
                                "1" -> {
                                    // Only responses "0", "1" and "2" are handled, and any other
                                    // response shows nothing. Response "1" sets the item's
                                    // subs_status to 1 and restyles the tapped button in place.
                                    // The cast requires the clicked view to be a RoundTextView,
                                    // which holds for rtvBtnTwo.
                                    item.subs_status = 1
                                    (view as RoundTextView).delegate.setBackgroundPressColor(0)
                                    view.text = OfflineCourseItemHolder.getContext(holder).getStringFromId(R.string.activity_btn_subscribed)
                                    OfflineCourseItemHolder.getContext(holder).toastCenter(OfflineCourseItemHolder.getContext(holder).getStringFromId(R.string.activity_category_switched))
                                }
                                "2" -> OfflineCourseItemHolder.getContext(holder).toastCenter(OfflineCourseItemHolder.getContext(holder).getStringFromId(R.string.activity_category_offline))
                            }
                        },
                        OfflineCourseItemHolderFillInDataClosure1x3x2x2,
                        OfflineCourseItemHolderFillInDataClosure1x3x2x3
                    )
                }
            }
            2 -> {
                // 进入直播
                item.id?.let { id ->
                    EventTracker.trackEvent("click", "LiveroomClick", "live", 0, id, "", "线下公开课")
                    // Live and playback both need a non-null id and live_url, or the tap opens
                    // nothing. The event is tracked before the URL check, so a missing live_url
                    // still records a click.
                    item.live_url?.let { url ->
                        WebViewActivity.navigator.openPageWithSubtitle(
                            OfflineCourseItemHolder.getContext(holder), 
                            url, 
                            item.title, 
                            id.toString()
                        )
                    }
                }
            }
            3 -> {
                // 观看回放
                if (UserController.getInstance().user.is_member == "0") {
                    // Playback requires membership for every item. A non-member reaching tag 3
                    // gets the option dialog with VipCentreCallback instead of
                    // LoginVipCentreCallback.
                    DialogHelper.showOptionDialog(OfflineCourseItemHolder.getContext(holder),0,VipCentreCallback(this))
                    return
                }
                item.id?.let { id ->
                    EventTracker.trackEvent("click", "LiveroomClick", "playback", 0, id, "", "线下公开课")
                    item.live_url?.let { url ->
                        WebViewActivity.navigator.openPageWithSubtitle(
                            OfflineCourseItemHolder.getContext(holder), 
                            url, 
                            item.title, 
                            id.toString()
                        )
                    }
                }
            }
        }
    }
}
