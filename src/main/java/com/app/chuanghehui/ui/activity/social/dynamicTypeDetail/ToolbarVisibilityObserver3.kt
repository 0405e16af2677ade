/*
 * Switches ViewPointDetailActivity's header on each observed Float: at or below 0.3 the toolbar
 * hides and the fold bar shows with a white status bar; above it, the reverse with a transparent
 * one.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.app.chuanghehui.R

class ToolbarVisibilityObserver3(private val activity: ViewPointDetailActivity) : Observer<Float> {
  override fun onChanged(t: Float) {
    // A value of exactly 0.3 takes the folded branch, and the views are looked up again on every
    // change.
    if (t <= 0.3) {
      activity.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
      activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.VISIBLE
      activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
    } else {
      activity.findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
      activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.GONE
      activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
    }
  }
}
