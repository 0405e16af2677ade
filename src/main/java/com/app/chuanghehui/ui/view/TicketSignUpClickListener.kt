/*
 * Opens the sign-up form for a chosen ticket from TicketDialog. An allowed click on a ticket whose
 * ticket_status is not 1 first logs the share data. It then starts InputSignInfoActivity, passing
 * the ticket's fields and the dialog's activity details as intent extras, and finally dismisses
 * the ticket dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.TicketBean
import com.app.chuanghehui.ui.activity.InputSignInfoActivity
import com.orhanobut.logger.Logger
import org.jetbrains.anko.startActivity

internal class TicketSignUpClickListener(
    val owner: TicketDialog,
    private val ticket: TicketBean.Ticket
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isClickAllowed()) {
            // A ticket with ticket_status 1 is ignored here, and the dialog stays open.
            if (ticket.ticket_status == 1) {
                return
            }
            Logger.d("ShareData:SelectTickettv_name_vip_ticketForActivity:Diolog" + owner.shareData)
            // activity_id and id are sent as strings, so InputSignInfoActivity must read these
            // keys with matching types.
            owner.context.startActivity<InputSignInfoActivity>(
                "activityId" to ticket.activity_id.toString(),
                "ticket_type" to ticket.ticket_type,
                "ticket_num" to ticket.ticket_num,
                "price" to ticket.price,
                "if_verify" to ticket.if_verify,
                "activity_name" to owner.activityName,
                "activity_time" to owner.activityTime,
                "activity_address" to owner.activityAddress,
                "ShareData" to owner.shareData,
                "ticket_id" to ticket.id.toString(),
                "ticket_title" to ticket.ticket_title
            )
            DialogHelper.dismissTicketDialog()
        }
    }
}
