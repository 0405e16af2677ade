/*
 * Opens the business study screen from the course list when a view is clicked, and does nothing if
 * AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.home.controlbar.BusinessStudyActivity
import org.jetbrains.anko.startActivity

class BusinessStudyClickListener(val activity: MyCourseListActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.startActivity<BusinessStudyActivity>()
    }

}
