/*
 * Handles taps on a home-module activity image by opening a detail screen chosen from the holder's
 * module type and, for type 3, from the item id. Each tap passes a click-rate check, logs a
 * content click naming the module, then starts the screen with the id as a string extra.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ActivityItem
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.RefuelBagDetailsActivity
import com.app.chuanghehui.ui.activity.TrainingCampActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import org.jetbrains.anko.startActivity

internal class ActivityItemClickListener(private val holder: ActivityItemViewHolder, private val item: ActivityItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Taps that AppUtils.isClickAllowed rejects end here, before any tracking or navigation.
        if (!AppUtils.isClickAllowed()){
            return
        }
        // Module types other than 1, 2 or 3 match no branch, so the tap does nothing.
        when(itemType){
            1 -> {
                // In every branch a null id ends the click with no event logged and no screen
                // opened.
                val activityId = item.id ?: return
                EventTracker.trackEvent("click","contentClick", "内容的点击", 0, activityId, "训练营", "")
                activity.startActivity<TrainingCampActivity>("plan_id" to "$activityId")
            }

            2 -> {
                val activityId = item.id ?: return
                EventTracker.trackEvent("click","contentClick", "内容的点击", 0, activityId, "精彩活动", "")
                activity.startActivity<ActivityDetailsActivity>("activityId" to "$activityId")
            }

            3 -> {
                val planId = item.id ?: return
                EventTracker.trackEvent("click","contentClick", "内容的点击", 0, planId, "自定义模块", "")
                // Ids 40 and 41 each open their own screen; any other id, for example 7, opens
                // CourseSignUpDetailsActivity with plan_id "7".
                when(planId){
                    40 -> context.startActivity<RefuelBagDetailsActivity>("plan_id" to "$planId")

                    41 -> context.startActivity<VentureCampActivity>("plan_id" to "$planId")

                    else -> context.startActivity<CourseSignUpDetailsActivity>("plan_id" to "$planId")
                }
            }
        }
    }

    private val itemType: Int
        get() = holder.itemType

    private val context
        get() = holder.context

    private val activity
        get() = holder.activity
}
