/*
 * After the click check, group buyers close the web view. Other users get PublicCourseV2Activity
 * started on top, and this activity is not finished in that branch.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

class WebViewFinishClickListener(private val activity: WebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        if (WebViewActivity.navigator.isGroupBuyer()) {
            activity.finish()
        } else {
            activity.startActivity<PublicCourseV2Activity>()
        }
    }
}
