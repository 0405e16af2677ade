/*
 * After the click throttle check, opens the city picker with the dialog's current city
 * preselected. The picked city comes back through CityAddressCallback, which holds this listener
 * to reach owner.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CityPickClickListener(val owner: EditAddressDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        DialogHelper.showCityDialog(owner.context,owner.city,CityAddressCallback(this))
    }
}
