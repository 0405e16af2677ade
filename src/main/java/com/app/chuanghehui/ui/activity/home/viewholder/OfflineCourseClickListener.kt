/*
 * Handles clicks on an offline course row. It drops clicks that AppUtils.isClickAllowed rejects
 * and otherwise opens ActivityDetailsActivity for the bound item.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.OfflineCourseItem
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import org.jetbrains.anko.startActivity

class OfflineCourseClickListener(private val host: OfflineCourseItemHolder, private val item: OfflineCourseItem) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        // The id is interpolated into a String extra rather than passed as a number.
        host.context.startActivity<ActivityDetailsActivity>("activityId" to "${item.id}")
    }
}
