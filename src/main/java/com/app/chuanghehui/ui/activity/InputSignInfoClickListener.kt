/*
 * Validates the sign-up form, then continues according to ticket type. Name, company and position
 * must be non-empty and are checked in that order; each failure shows a toast and stops. The phone
 * text then goes through the shared validator. Ticket type 1 opens a data dialog, type 2 signs up
 * directly, and type 3 forwards the form and the activity's ticket fields to the payment screen.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import org.jetbrains.anko.startActivity

class InputSignInfoClickListener(internal val activity: InputSignInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Returns at once when the shared click gate refuses, before any field is read.
        if (AppUtils.isClickAllowed().not()) return
        val etName = activity.findViewById<EditText>(R.id.etName)
        val name = etName.text.toString()
        if (name.isEmpty()) {
            AppUtils.showActivityIconToast(activity, "请输入姓名", null)
            return
        }
        val etCompany = activity.findViewById<EditText>(R.id.etCompany)
        val company = etCompany.text.toString()
        if (company.isEmpty()) {
            AppUtils.showActivityIconToast(activity, "请输入所在公司", null)
            return
        }
        val etPosition = activity.findViewById<EditText>(R.id.etPosition)
        val position = etPosition.text.toString()
        if (position.isEmpty()) {
            AppUtils.showActivityIconToast(activity, "请输入职位", null)
            return
        }
        val tvPhoneNum = activity.findViewById<TextView>(R.id.tvPhoneNum)
        // Unlike the other fields, a failed phone check shows nothing here before returning.
        if (AppUtils.validatePhoneNumber(activity, tvPhoneNum.text.toString()).not()) return

        // Any ticket type other than 1, 2 or 3 does nothing once validation passes.
        when (activity.ticketType) {
            1 -> DialogHelper.showDataDialog(
                activity,
                activity.ticketNum,
                ReloadCallback(this@InputSignInfoClickListener)
            )
            2 -> activity.signUP()
            // The form fields are read again from the views for these extras, so they carry the
            // same text that just passed validation.
            3 -> activity.startActivity<PayTicketActivity>(
                "price" to activity.price,
                "activity_id" to activity.activityId,
                "activity_name" to activity.activityName,
                "activity_time" to activity.activityTime,
                "activity_address" to activity.activityAddress,
                "name" to activity.findViewById<EditText>(R.id.etName).text.toString(),
                "company" to activity.findViewById<EditText>(R.id.etCompany).text.toString(),
                "job" to activity.findViewById<EditText>(R.id.etPosition).text.toString(),
                "mobile" to activity.findViewById<TextView>(R.id.tvPhoneNum).text.toString(),
                "ticket_type" to activity.ticketType,
                "if_verify" to activity.ifVerify,
                "ShareData" to activity.shareData,
                "ticket_id" to activity.ticketId,
                "ticket_title" to activity.ticketTitle
            )
        }
    }

}
