/*
 * Applies a city picked in the city dialog to the EditAddressDialog held by the listener.
 */
package com.app.chuanghehui.ui.view

import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback

class CityAddressCallback internal constructor(private val onwer: CityPickClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        // ob must be a String or the cast throws. setCity runs first so the label below shows the
        // new city.
        EditAddressDialog.setCity(onwer.owner,ob as String)
        onwer.owner.findViewById<TextView>(R.id.tv_city_edit_address).text = onwer.owner.city
        EditAddressDialog.refreshSubmitButton(onwer.owner)
    }
}
