/*
 * Starts the group VIP payment screen from VipHomeFragment, filling the price, id and title from
 * groupDetail.goods as they are at click time.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.PayVIPGroupActivity
import org.jetbrains.anko.startActivity

class GroupPayClickListener(private val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        // group_role is sent as the string "1", while group_type, cardType and payType are ints,
        // so the receiving screen must read these extras with matching types.
        fragment.activity?.startActivity<PayVIPGroupActivity>(
            Pair("group_type",0),
            Pair("cardType",0),
            Pair("payType",0),
            Pair("price",fragment.groupDetail.goods.group_price),
            Pair("cardId",fragment.groupDetail.goods.id),
            Pair("cardName",fragment.groupDetail.goods.title),
            Pair("group_role","1"),
            Pair("group_activity_id",""))
    }
}
