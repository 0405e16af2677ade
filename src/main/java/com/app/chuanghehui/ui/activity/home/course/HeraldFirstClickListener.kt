/*
 * Forwards every tap to callOpenVipPurchase on the activity, without the isClickAllowed check that
 * the sibling listeners use.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View

internal class HeraldFirstClickListener internal constructor(internal val activity: CourseListV3HeraldActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.callOpenVipPurchase()
    }
}
