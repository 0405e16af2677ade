/*
 * Opens customer service on every tap, with no guest-mode or click-allowed check.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.startCustomerService

class LoginRequiredClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startCustomerService()
    }
}
