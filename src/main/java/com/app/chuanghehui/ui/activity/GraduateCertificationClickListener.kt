/*
 * Shows the activity's certificate on click. It returns early when AppUtils.isClickAllowed() is
 * false.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class GraduateCertificationClickListener(private val activity: GraduateCertificationDetailActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // The certificate is read from the activity at the moment of the click.
        activity.showCertificate(activity.certificate)
    }
}
