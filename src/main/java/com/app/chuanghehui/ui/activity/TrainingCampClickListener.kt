/*
 * Forwards a click to the training camp activity's share method; clicks rejected by the throttle
 * do nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class TrainingCampClickListener(private val activity: TrainingCampActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.share()
    }
}
