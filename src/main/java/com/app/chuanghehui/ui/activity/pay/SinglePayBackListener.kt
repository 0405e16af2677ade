/*
 * Closes SinglePayResultActivity on click, but only when AppUtils.isClickAllowed() permits it;
 * refused clicks do nothing.
 */
package com.app.chuanghehui.ui.activity.pay

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class SinglePayBackListener(private val activity: SinglePayResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        activity.finish()
    }
}
