/*
 * Opens PayVIPActivity with the price, validity, id and name from fragment.vipHome.member. The two
 * branches differ only in payType, which is chosen by is_member.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import org.jetbrains.anko.startActivity

/**
 * VIP卡购买按钮点击监听器
 */
class VipCardClickListener(private val fragment: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Rejected clicks return before any navigation.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // For example, is_member 1 sends payType 1, while is_member 0, or any other value, sends
        // payType 0. cardType is 1 in both cases.
        if (fragment.vipHome.member.is_member == 1) {
            fragment.activity?.let { activity ->
                activity.startActivity<PayVIPActivity>(
                    "cardType" to 1,
                    "payType" to 1,
                    "price" to fragment.vipHome.member.price,
                    "date" to fragment.vipHome.member.validity,
                    "cardId" to fragment.vipHome.member.id,
                    "cardName" to fragment.vipHome.member.name
                )
            }
        } else {
            // A detached fragment has no activity, so the let block is skipped and nothing opens.
            fragment.activity?.let { activity ->
                activity.startActivity<PayVIPActivity>(
                    "cardType" to 1,
                    "payType" to 0,
                    "price" to fragment.vipHome.member.price,
                    "date" to fragment.vipHome.member.validity,
                    "cardId" to fragment.vipHome.member.id,
                    "cardName" to fragment.vipHome.member.name
                )
            }
        }
    }
}
