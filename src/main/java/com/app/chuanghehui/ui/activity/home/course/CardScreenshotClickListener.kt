/*
 * Builds one shareable knowledge card image. It captures the full scroll view, then captures the
 * footer container while the extra view is attached, joins the two vertically and hands the result
 * to the activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class CardScreenshotClickListener(private val activity: CourseListV3MBAActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    // the extra view is attached only while the card is captured
    activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView).addView(activity.knowledgeInflateView)
    // The footer capture uses the container's current width and a fixed height of 65 dp, converted
    // to pixels for this screen.
    val childBitmap = AppUtils.captureView(activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView), (activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView)).width, AppUtils.dp2px(activity,65f))
    val parentBitmap = AppUtils.captureScrollView(activity.findViewById<ScrollView>(R.id.cardscrollView))
    activity.saveShareBitmap(AppUtils.concatBitmapsVertically(parentBitmap, childBitmap!!))
    activity.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView).removeView(activity.knowledgeInflateView)
  }
}
