/*
 * On a click that the shared click throttle allows, this opens HomeMoreActiveActivity through Anko
 * with "tabIndex" set to 0, so the first tab is selected.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.home.HomeMoreActiveActivity
import org.jetbrains.anko.startActivity

internal class SignResultMoreActiveListener(private val activity: SignResultActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        activity.startActivity<HomeMoreActiveActivity>("tabIndex" to 0)
    }
}
