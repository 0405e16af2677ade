/*
 * Click listener that opens customer service from the given ChhCollageDetailsActivity, whichever
 * view was clicked.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.startCustomerService

internal class CollageBackListener(private val activity: ChhCollageDetailsActivity) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    activity.startCustomerService()
  }
}
