/*
 * Opens the VIP payment screen with card type 1, payment type 0, and the member card's price,
 * validity, id and name taken from the fragment's vipHome.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import org.jetbrains.anko.startActivity

/**
 * 打开会员支付页（payType 为 0）
 */
internal class PayVipPayTypeZeroListener(private val owner: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns without opening anything when AppUtils.isClickAllowed reports false.
        if (!AppUtils.isClickAllowed()) return
        owner.activity?.startActivity<PayVIPActivity>("cardType" to 1,"payType" to 0, "price" to owner.vipHome.member.price, "date" to owner.vipHome.member.validity, "cardId" to owner.vipHome.member.id,"cardName" to owner.vipHome.member.name)
    }

}
