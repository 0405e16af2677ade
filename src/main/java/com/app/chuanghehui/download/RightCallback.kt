/*
 * Opens the public course screen through the owner's adapter context when the callback reports
 * "right", and ignores any other string.
 */
package com.app.chuanghehui.download

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity

import org.jetbrains.anko.startActivity

class RightCallback(private val owner: CourseDownloadClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        // A non-String argument makes this cast throw.
        when (ob as String) {
            "right" -> {
                owner.adapter.context.startActivity<PublicCourseV2Activity>()
            }
        }
    }
}
