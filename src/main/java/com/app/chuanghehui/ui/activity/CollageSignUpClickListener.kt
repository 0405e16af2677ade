/*
 * Click handler on the college details page that opens the course sign-up screen, passing the plan
 * id, price, sign-up status, title and school name as extras.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import org.jetbrains.anko.startActivity

internal class CollageSignUpClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity<CourseSignUpActvity>(
            "plan_id" to activity.planId,
            "money" to activity.price,
            "is_full" to activity.signUpStatus,
            "title" to activity.title,
            "school_name" to activity.schoolName
        )
    }
}
