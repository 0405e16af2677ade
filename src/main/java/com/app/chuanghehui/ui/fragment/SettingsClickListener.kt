/*
 * Opens SetActivity from the MyFragment's host activity on an allowed click. When the fragment is
 * detached its activity is null, and the click does nothing.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.SetActivity
import org.jetbrains.anko.startActivity

internal class SettingsClickListener(private val fragment: MyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                startActivity<SetActivity>()
            }
        }
    }
}
