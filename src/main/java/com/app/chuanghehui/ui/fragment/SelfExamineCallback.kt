/*
 * Handles a two-button dialog result: "right" opens SelfExamineActivity with the id and source_id
 * of the host fragment's exam, and "left" or any other string does nothing. type must be a String
 * for the cast to succeed.
 */
package com.app.chuanghehui.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.home.course.SelfExamineActivity
import org.jetbrains.anko.startActivity

class SelfExamineCallback(val activity: FragmentActivity, val host: SelfExamClickListener): ResultCallback {
    override fun onCallback(type: Any) {
        when (type as String) {
            "left" -> {
            }
            "right" -> {
                // exam must be non-null here, or the !! throws.
                activity.startActivity<SelfExamineActivity>(
                    "id" to host.fragment.exam!!.id,
                    "source_id" to host.fragment.exam!!.source_id
                )
            }
        }
    }
}
