/*
 * Opens StateListActivity for a result, using the profile screen's areaRequestCode so that
 * screen's result handling can tell this reply apart.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivityForResult

class StateListClickListener(val activity: UserInfoV4Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        activity.startActivityForResult<StateListActivity>(activity.areaRequestCode)

    }

}
