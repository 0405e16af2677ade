/*
 * Opens the VIP centre from the host's activity when a dialog reports "right". Any other string is
 * ignored, and a result that is not a String makes the cast throw.
 */
package com.app.chuanghehui.download

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.internals.AnkoInternals

class VipDialogCallback(private val handler: DownloadCourseClickListener) : ResultCallback {

    override fun onCallback(ob: Any) {
        when (ob as String) {

            "right" -> {
                AnkoInternals.internalStartActivity(handler.host.activity, VipCentreActivity::class.java, arrayOf())
            }
        }
    }

}
