/*
 * Saves one edited group field on a guarded click. Type 0 sends the trimmed group name and type 1
 * sends the trimmed notification, each with the activity's groupId.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class SaveGroupInfoClickListener(private val activity: UpdateGroupInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        // Any other type value sends nothing.
        when (activity.type) {
            0 -> {
                val id = activity.groupId
                val name = activity.findViewById<EditText>(R.id.groupNameET).text.toString()
                // Input that is only whitespace is sent as an empty string.
                activity.updateGroupName(id, name.trim())
            }
            1 -> {
                val id = activity.groupId
                val notification = activity.findViewById<EditText>(R.id.groupnotificationET).text.toString()
                activity.updateGroupNotification(id, notification.trim())
            }
        }
    }
}
