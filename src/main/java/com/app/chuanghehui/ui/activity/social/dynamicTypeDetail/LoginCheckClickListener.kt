/*
 * Singleton click listener that calls AppUtils.isClickAllowed on each click and then returns with
 * no further action.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

object LoginCheckClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
    }
}
