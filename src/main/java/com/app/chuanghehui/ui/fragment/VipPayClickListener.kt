/*
 * Opens PayVIPActivity for the member card on the VIP home page and picks payType from the current
 * membership flag. Both branches pass cardType 0 and the same price, validity, id and name from
 * vipHome.member. They differ only in payType.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import org.jetbrains.anko.startActivity

internal class VipPayClickListener(private val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            // Only is_member equal to 1 counts as a member and sends payType 1. Any other value,
            // such as 0 or 2, takes the else branch and sends payType 0.
            if (fragment.vipHome.member.is_member == 1){
                // vipHome.member is read while the extras are built, so the activity receives the
                // card data loaded at click time.
                fragment.activity?.run {
                    startActivity<PayVIPActivity>(
                        "cardType" to 0,
                        "payType" to 1,
                        "price" to fragment.vipHome.member.price,
                        "date" to fragment.vipHome.member.validity,
                        "cardId" to fragment.vipHome.member.id,
                        "cardName" to fragment.vipHome.member.name
                    )
                }
            }else {
                fragment.activity?.run {
                    startActivity<PayVIPActivity>(
                        "cardType" to 0,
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
}
