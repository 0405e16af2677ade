/*
 * Click handler on SetActivity that opens PrivacyActivity through Anko's startActivity. It drops
 * taps that AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.PrivacyActivity
import org.jetbrains.anko.startActivity

internal class OpenPrivacyClickListener(private val activity: SetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        activity.startActivity<PrivacyActivity>()
    }
}
