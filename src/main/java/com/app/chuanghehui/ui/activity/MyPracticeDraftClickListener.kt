/*
 * On a click that the shared click throttle allows, this opens MydraftListActivity through Anko
 * with the extra "type" set to 0.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

internal class MyPracticeDraftClickListener(private val activity: MyPracticeListActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        activity.startActivity<MydraftListActivity>("type" to 0)
    }
}
