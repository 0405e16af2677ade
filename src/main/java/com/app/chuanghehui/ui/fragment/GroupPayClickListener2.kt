/*
 * Opens PayVIPGroupActivity for a group purchase, taking price, card id and card name from the
 * fragment's group.goods and giving the other extras fixed values.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.PayVIPGroupActivity
import org.jetbrains.anko.startActivity

/**
 * 拼团支付按钮点击监听器
 */
class GroupPayClickListener2(private val fragment: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks that AppUtils.isClickAllowed() rejects start nothing.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // If the fragment has no activity, no screen is started.
        fragment.activity?.let { activity ->
            activity.startActivity<PayVIPGroupActivity>(
                "group_type" to 0,
                "cardType" to 1,
                "payType" to 0,
                "price" to fragment.group.goods.group_price,
                "cardId" to fragment.group.goods.id,
                "cardName" to fragment.group.goods.title,
                "group_role" to "1",
                "group_activity_id" to ""
            )
        }
    }
}
