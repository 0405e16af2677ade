package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import d.d.a.f

class ChhCollageStudyClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            f.a("LCCC", "前往学习")
            activity.goToStudy()
        }
    }
}
