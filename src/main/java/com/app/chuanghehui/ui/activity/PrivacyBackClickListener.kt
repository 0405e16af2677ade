/*
 * Closes the given PrivacyActivity on click, unless AppUtils.isClickAllowed returns false for that
 * click.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * PrivacyActivity 返回按钮
 */
class PrivacyBackClickListener(private val activity: PrivacyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.finish()
    }
}
