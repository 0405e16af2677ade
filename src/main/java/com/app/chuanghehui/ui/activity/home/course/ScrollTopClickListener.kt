/*
 * On an allowed tap, calls the player's t method and scrolls the sticky layout back to its origin.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout
import com.superplayer.library.SuperPlayer

internal class ScrollTopClickListener(private val activity: CourseListV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // Both views are looked up without null checks, so a missing id throws here.
        activity.findViewById<SuperPlayer>(R.id.superPlayer).t()
        activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).scrollTo(0, 0)
    }
}
