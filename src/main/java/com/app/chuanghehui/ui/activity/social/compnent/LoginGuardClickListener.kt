/*
 * Shared click listener whose onClick checks AppUtils.isClickAllowed and takes no other action.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

object LoginGuardClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }
    }
}
