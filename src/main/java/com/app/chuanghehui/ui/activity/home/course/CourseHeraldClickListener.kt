/*
 * Forwards every tap straight to callOpenVipPurchase, with no click throttle or guest check.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View

class CourseHeraldClickListener(private val activity: CourseListV3HeraldActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.callOpenVipPurchase()
    }
}
