/*
 * Opens PublicCourseV2Activity when clicked unless AppUtils.isClickAllowed rejects the click, and
 * does nothing while the WxGroupBuyFragment has no host activity.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import org.jetbrains.anko.startActivity

class PublicCourseClickListener2(val fragment: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        fragment.activity?.let {
            it.startActivity<PublicCourseV2Activity>()
        }

    }
}
