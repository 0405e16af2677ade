/*
 * Click listener that acts only when the order has at least one commodity. It gathers the price,
 * group-buy counts and the first commodity's code, name and cover as strings, then sets a
 * fade-in/fade-out transition on the order activity.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.model.OrderDetailBean

class OrderDetailClickListener2(private val outer: OrderDetailActivityGetOrderDetailClosure, private val bean: OrderDetailBean): View.OnClickListener {
    override fun onClick(p0: View?) {
        if (bean.commodities.isNotEmpty()) {
            val params = mutableMapOf<String,String>()
            params["price"] = bean.price.toString()
            // Free slots: maxCount 5 with memberCount 3 gives "2". groupon must be non-null, or
            // this !! throws.
            params["num"] = (bean.groupon!!.maxCount - bean.groupon.memberCount).toString()
            params["numMaxCount"] = bean.groupon.maxCount.toString()
            params["code"] = bean.commodities[0].code
            params["title"] = bean.commodities[0].name
            params["imgURL"] = bean.commodities[0].cover
            outer.activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
        }
    }
}
