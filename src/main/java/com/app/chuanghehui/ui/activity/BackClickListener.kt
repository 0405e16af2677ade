/*
 * Opens customer service from the course sign-up details screen when the attached view is clicked.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.startCustomerService

class BackClickListener(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startCustomerService()
    }
}
