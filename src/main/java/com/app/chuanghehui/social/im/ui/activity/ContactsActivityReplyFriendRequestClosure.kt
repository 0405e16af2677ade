/*
 * Callback for a friend-request reply whose String argument is ignored. On the UI thread it stores
 * the chosen status in the request bean, hides the refuse/agree buttons and shows a status label
 * with agreed, refused or expired text. Status "1" also calls the activity's requestData.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewFriendOne

internal class ContactsActivityReplyFriendRequestClosure(private val activity: ContactsActivity, private val bean: NewFriendOne, private val status: String) : Function1<String, Unit> {
    override fun invoke(s: String) {
        activity.runOnUiThread {
                // toInt throws on a non-numeric status. If newest_req is null, nothing is stored
                // and no branch below matches, so the label keeps its old text.
                bean.newest_req?.status =  status.toInt()
                activity.findViewById<LinearLayout>(R.id.ll_state_refuse_agree)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_state)!!.visibility = View.VISIBLE
                // For example, "2" shows the refused text, while "4" keeps the existing label
                // text.
                when (bean.newest_req?.status) {
                    1 -> {
                        activity.findViewById<TextView>(R.id.tv_state)!!.text = activity.applicationContext!!.getString(R.string.contact_req_agreed)
                        activity.requestData()
                    }
                    2 -> {
                        activity.findViewById<TextView>(R.id.tv_state)!!.text = activity.applicationContext!!.getString(R.string.contact_req_refused)
                    }
                    3 -> {
                        activity.findViewById<TextView>(R.id.tv_state)!!.text = activity.applicationContext!!.getString(R.string.contact_req_expired)
                    }
                }
        }
    }
}
