/*
 * Click listener that only calls AppUtils.isClickAllowed and then does nothing either way.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

object NoOpClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
    }
}
