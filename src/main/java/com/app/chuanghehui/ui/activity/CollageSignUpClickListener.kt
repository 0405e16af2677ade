package com.app.chuanghehui.ui.activity

import android.view.View
import org.jetbrains.anko.startActivity

internal class CollageSignUpClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity<CourseSignUpActvity>(
            "plan_id" to ChhCollageDetailsActivity.getPlanId(activity),
            "money" to ChhCollageDetailsActivity.getMoney(activity),
            "is_full" to ChhCollageDetailsActivity.isFull(activity),
            "title" to activity.getCourseTitle(),
            "school_name" to activity.getSchoolName()
        )
    }
}
