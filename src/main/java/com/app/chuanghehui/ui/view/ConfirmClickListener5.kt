/*
 * Handles a share-dialog click by passing the host's type-C value to the host's callback.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ConfirmClickListener5(private val host: ShareDialog3) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
      if (!AppUtils.isClickAllowed()) {
          return
      }
        // The callback runs before dismissal; a click that AppUtils.isClickAllowed rejects does
        // neither.
        ShareDialog3.getCallback(host).onCallback(ShareDialog3.getTypeC())
        DialogHelper.dismissShareDialog()
    }
}
