/*
 * On an allowed click, opens PayVIPActivity with cardType 0 and payType 0. It also passes the
 * price, validity, id and name of the member card held in vipHome.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import org.jetbrains.anko.startActivity

internal class VipCardFreePayClickListener(private val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (com.app.chuanghehui.commom.utils.AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                // Unlike VipPayClickListener, this listener sends payType 0 whatever is_member
                // holds, which matches that listener's non-member branch.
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
