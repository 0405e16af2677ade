/*
 * Drives the business title bar from the NestedScrollView's vertical offset. At or past threshold
 * the bar is fully opaque and shown, the status bar turns white and tv_cancel hides. Below
 * threshold the bar's alpha follows scrollY / threshold over a transparent status bar.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R
import org.jetbrains.anko.find

internal class BusinessTitleScrollListener(private val activity: BusinessStudyV2Activity, private val threshold: Float) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        Log.e("TAG", "$scrollY:$scrollX")
        if (scrollY >= threshold) {
            activity.find<LinearLayout>(R.id.business_title).alpha = 1f
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
            activity.find<LinearLayout>(R.id.business_title).visibility = View.VISIBLE
            activity.find<TextView>(R.id.tv_cancel).visibility = View.GONE

        } else {
            // Only a zero offset hides the bar and brings back tv_cancel; any positive offset
            // below threshold shows it partly faded, e.g. threshold 200 and scrollY 50 give alpha
            // 0.25.
            if (scrollY == 0) {
                //top
                activity.find<LinearLayout>(R.id.business_title).visibility = View.INVISIBLE
                activity.find<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            } else {
                //half
                activity.find<LinearLayout>(R.id.business_title).visibility = View.VISIBLE
                activity.find<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
            // fade the title bar in as the scroll approaches the threshold
            activity.find<LinearLayout>(R.id.business_title).alpha = scrollY / threshold
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        }

    }
}
