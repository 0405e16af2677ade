/*
 * On an allowed click, starts ChhCollageDetailsActivity from the MyFragment's host activity and
 * passes a fixed plan_id and title as extras.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.ui.activity.ChhCollageDetailsActivity
import org.jetbrains.anko.startActivity

internal class CollageClickListener(private val fragment: MyFragment) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (com.app.chuanghehui.commom.utils.AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                // Anko's startActivity stores both pairs as String extras, so the receiver gets
                // plan_id as the string "36", not as an Int.
                startActivity<ChhCollageDetailsActivity>(
                    "plan_id" to "36",
                    "title" to "启航学堂云大学"
                )
            }
        }
    }
}
