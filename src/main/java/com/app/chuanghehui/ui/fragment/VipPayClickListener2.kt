/*
 * Opens the VIP payment screen from VipHomeFragment, using the price, validity, id and name from
 * vipHome.member. Only payType depends on membership status.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import org.jetbrains.anko.startActivity

class VipPayClickListener2(private val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // is_member 1 sends payType 1; any other value, such as 0, sends payType 0. All other
        // extras are the same in both branches.
        if(fragment.vipHome.member.is_member==1){
            fragment.activity?.startActivity<PayVIPActivity>(Pair("cardType",0),
                Pair("payType",1),
                Pair("price",fragment.vipHome.member.price),
                Pair("date",fragment.vipHome.member.validity),
                Pair("cardId",fragment.vipHome.member.id),
                Pair("cardName",fragment.vipHome.member.name))
        }else {
            fragment.activity?.startActivity<PayVIPActivity>(
                Pair("cardType", 0),
                Pair("payType", 0),
                Pair("price", fragment.vipHome.member.price),
                Pair("date", fragment.vipHome.member.validity),
                Pair("cardId", fragment.vipHome.member.id),
                Pair("cardName", fragment.vipHome.member.name)
            )
        }


    }
}
