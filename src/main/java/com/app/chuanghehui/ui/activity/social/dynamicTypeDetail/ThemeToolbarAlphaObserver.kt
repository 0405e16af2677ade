/*
 * Observes the scroll-derived alpha: it applies the value to the toolbar and switches the fold bar
 * and status bar color at zero.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.app.chuanghehui.R

internal class ThemeToolbarAlphaObserver<T>(private val activity: ThemeListActivity) : Observer<Float> {
    override fun onChanged(t: Float) {
        activity.findViewById<Toolbar>(R.id.toolbar).setAlpha(t)
        // Alpha reaches 0 once a third of the screen height is scrolled; zero or negative shows
        // ll_fold with a white status bar, while any positive value hides it and goes transparent.
        if (t <= 0) {
            activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.VISIBLE
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        } else {
            activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.GONE
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        }
    }
}
