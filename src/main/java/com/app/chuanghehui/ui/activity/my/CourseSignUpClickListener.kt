/*
 * Opens CourseSignUpDetailsActivity from the certificate screen after the click guard. plan_id is
 * passed as the String "28", so the receiving screen must read it as a String extra.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import org.jetbrains.anko.startActivity

class CourseSignUpClickListener(private val activity: MyCertificateActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to "28")
    }


}
