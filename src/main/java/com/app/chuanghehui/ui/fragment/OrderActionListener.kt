/*
 * Routes taps on order list rows to work on the owning OrderGroupFragment. Every handler first
 * asks AppUtils.ClickGuard whether a click is allowed and returns at once if it is not. Four
 * handlers pass items with a nonzero goods_id to fragment.loadGroupDetail, each with its own fixed
 * tag string. The share handler branches on the group type to open an activity or fetch public
 * course data. The countdown handler opens the group VIP dialog.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.adapter.OrderListAdapter
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewOrderBean
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

/**
 * The fragment supplies the activity, the API service and the request helper, so all screen work
 * goes through it.
 */
class OrderActionListener internal constructor(private val fragment: OrderGroupFragment) : OrderListAdapter.OnOrderActionListener {

    override fun onItemClick(item: NewOrderBean.Data) {
        // A refused click is dropped here with no feedback.
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        val groupId = item.goods_id
        // Items with goods_id 0 are ignored, and the tag "onShareClick" is the string this handler
        // hands to loadGroupDetail.
        if (groupId != 0) {
            fragment.loadGroupDetail(item, "onShareClick")
        }
    }

    override fun onServiceClick(item: NewOrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        val groupId = item.goods_id
        if (groupId != 0) {
            fragment.loadGroupDetail(item, "onInviteClick")
        }
    }

    override fun onInviteClick(item: NewOrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        val groupId = item.goods_id
        if (groupId != 0) {
            fragment.loadGroupDetail(item, "onkefuClick")
        }
    }

    override fun onShareClick(item: NewOrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // Only items of type 10 go further, and any other type ends here.
        if (item.type != 10) {
            return
        }
        val group = item.goods_id
        if (group != 0) {
            // Group types other than card, course and openCourse do nothing.
            when (item.group.type) {
                "card" -> {
                    // For card groups goods_id picks the VIP centre tab: 1 opens tabIndex 1, 2
                    // opens tabIndex 2, and any other value does nothing.
                    when (item.goods_id) {
                        1 -> fragment.requireActivity().startActivity<VipCentreActivity>("tabIndex" to 1)
                        2 -> fragment.requireActivity().startActivity<VipCentreActivity>("tabIndex" to 2)
                    }
                }

                "course" -> {
                    val courseId = item.group.type_ref_id
                    // Only statuses 1 and 2 open the sign-up details screen, and the plan id is
                    // sent as a string.
                    when (item.group.status) {
                        1, 2 -> fragment.requireActivity().startActivity<CourseSignUpDetailsActivity>("plan_id" to courseId.toString())
                    }
                }

                "openCourse" -> {
                    DialogHelper.showLoadingDialog(fragment.requireActivity())
                    // Guests send an empty phone, while signed-in users send the mobile number
                    // from the stored user info.
                    val phone = if (UserController.isGuest()) "" else UserController.getUserInfo().user.mobile
                    // The loading dialog shown above is dismissed on both success and error.
                    fragment.httpRequest(fragment.apiSmall.getPublicCourseIsVip(phone),
                        success = {
                            DialogHelper.dismissLoadingDialog()
                            if (it!!.is_buy != 0) {
                                // A nonzero is_buy opens the public course screen directly, and 0
                                // opens the web view with the returned cover, title, price and
                                // group data.
                                fragment.requireActivity().startActivity<PublicCourseV2Activity>()
                            } else {
                                WebViewActivity.navigator.openPublicCourse(fragment.requireActivity(),
                                        it.cover,
                                        it.title_name, it.introduce, it.url,
                                        it.is_buy,
                                        it.price, it.detail_url, false,
                                        false, it.group_status, it.groups, false)
                            }

                        }, error = {
                    DialogHelper.dismissLoadingDialog()
                })
                }
            }
        }
    }

    override fun onMemberClick(item: NewOrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        val groupId = item.goods_id
        if (groupId != 0) {
            fragment.loadGroupDetail(item, "onQuestionClick")
        }
    }

    override fun onCountDownClick(item: NewOrderBean.Data) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // Unlike the other handlers, this one skips the goods_id check and shows the dialog for
        // any item, with a BlankCallback.
        DialogHelper.showGroupVipDialog(fragment.requireActivity(), item.group, BlankCallback())
    }
}
