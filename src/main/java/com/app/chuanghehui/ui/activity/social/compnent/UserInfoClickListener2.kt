/*
 * Passes a click on to the component's updateFellow with the author's id, the fixed value "1" and
 * the given callback.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ViewPointDetailBean

class UserInfoClickListener2(private val component: ViewPointDetailComponentThirdArtical, private val activity: BaseActivity,private val detail:ViewPointDetailBean,private val callback:(String)->Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        // Because of the !!, a detail with no user_info or id throws a NullPointerException.
        component.updateFellow(activity,detail.user_info?.id!!,"1", callback)
    }
}
