/*
 * Forwards a click to the component's follow update for the theme's author, passing "1" and the
 * caller's callback through unchanged.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ThemeDetailBean

class UserClickListener(
    private val component: ViewThemeComponent,
    private val activity: BaseActivity,
    private val data: ThemeDetailBean,
    private val action: (String) -> Unit): View.OnClickListener {
    override fun onClick(view: View?) {
        // Missing user_info yields the id text "null", because toString on a null value returns
        // that.
        component.updateFellow(activity,data.tag_content.user_info?.id.toString(),"1", action)
    }
}
