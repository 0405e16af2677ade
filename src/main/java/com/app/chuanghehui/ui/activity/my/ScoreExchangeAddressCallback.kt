package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.google.gson.JsonObject

/**
 * Applies the result of the address dialog. The result must be a JsonObject, or the cast throws.
 * The callback shows the address and name views and hides the hint. It copies name, telphone, city
 * and address into the activity's fields, then fills the address view and the name view.
 */
class ScoreExchangeAddressCallback internal constructor(private val owner: ScoreExchangeSubmitListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        val json = ob as JsonObject
        if (json.isJsonObject) {
            val addressTV = owner.activity.findViewById<TextView>(R.id.tv_address)
            addressTV.visibility = View.VISIBLE
            val tvName = owner.activity.findViewById<TextView>(R.id.tv_name)
            tvName.visibility = View.VISIBLE
            val tvHint = owner.activity.findViewById<TextView>(R.id.tv_hint)
            tvHint.visibility = View.GONE
            // Each key must be present with a string-convertible value; if a key is missing, get
            // returns null and the call throws.
            owner.activity.receiverName = json.get("name").asString
            owner.activity.mobile = json.get("telphone").asString
            owner.activity.area = json.get("city").asString
            owner.activity.detailAddress = json.get("address").asString

            val tvAddress = owner.activity.findViewById<TextView>(R.id.tv_address)
            tvAddress.text = json.get("address").asString

            val tvNameFinal = owner.activity.findViewById<TextView>(R.id.tv_name)
            // The receiver name and mobile are joined by one space, so "A" and "1" display as "A
            // 1".
            val textM = owner.activity.receiverName + " " + owner.activity.mobile
            tvNameFinal.text = textM
        }
    }
}
