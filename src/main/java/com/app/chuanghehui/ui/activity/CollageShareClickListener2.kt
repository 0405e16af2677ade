/*
 * Opens customer service from the collage details screen, whichever view was tapped.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.startCustomerService

class CollageShareClickListener2(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startCustomerService()
    }
}
