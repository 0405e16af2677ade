/*
 * Any click opens PublicCourseV2Activity from BusinessStudyV2Activity with no extras, so the
 * clicked view is ignored.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import org.jetbrains.anko.startActivity

internal class OpenPublicCourseListener(private val activity: BusinessStudyV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity<PublicCourseV2Activity>()
    }
}
