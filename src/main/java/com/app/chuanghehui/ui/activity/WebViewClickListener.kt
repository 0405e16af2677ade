/*
 * Routes a click to the web view activity's handleBack once AppUtils.isClickAllowed passes.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class WebViewClickListener(private val activity: WebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        activity.handleBack()
    }
}
