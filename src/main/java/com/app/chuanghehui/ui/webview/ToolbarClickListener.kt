/*
 * Click listener that calls handleShareWeb on the activity, ignoring clicks that
 * AppUtils.isClickAllowed() rejects.
 */
package com.app.chuanghehui.ui.webview

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class ToolbarClickListener(private val activity: CommonWebViewActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed())
       return
    activity.handleShareWeb()
  }
}
