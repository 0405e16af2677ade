/*
 * On an allowed click, opens PublicCourseV2Activity with no extras from the VIP home fragment's
 * host activity. A detached fragment does nothing.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import org.jetbrains.anko.startActivity

internal class PublicCourseClickListener(private val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                startActivity<PublicCourseV2Activity>()
            }
        }
    }
}
