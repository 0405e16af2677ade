/*
 * Builds a shareable picture of the knowledge card. knowledgeShareView is added to a layout for a
 * moment and that strip is captured, then the whole card scroll view is captured. The two are
 * joined vertically with the scroll capture on top and handed to CourseListV3Activity to save.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class ShareScreenshotClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView)
            .addView(activity.knowledgeShareView)
        // The strip is captured at the layout's current width and a fixed 80dp height.
        val width = activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView).width
        val height = AppUtils.dp2px(activity, 80f)
        val bitmapFilterTwo = AppUtils.captureView(
            activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView),
            width,
            height
        )
        val bitmapFilterOne: Bitmap =
            AppUtils.captureScrollView(activity.findViewById<ScrollView>(R.id.cardscrollView))
        CourseListV3Activity.runSaveBitmap(
            activity,
            AppUtils.concatBitmapsVertically(
                bitmapFilterOne,
                bitmapFilterTwo!!
            ))
        // Removing the view restores the visible layout, and it must be detached because a view
        // with a parent cannot be added again on the next click.
        activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView)
            .removeView(activity.knowledgeShareView)
    }
}
