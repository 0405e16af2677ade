/*
 * Sends the user from TicketDialog to VipCentreActivity, choosing the tab from the ticket's VIP
 * privilege value, then closes the ticket dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.TicketBean
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

internal class VipTicketClickListener(
    val owner: TicketDialog,
    private val ticket: TicketBean.Ticket
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isClickAllowed()) {
            // Nothing happens for a ticket with ticket_status 1, and the dialog stays open.
            if (ticket.ticket_status == 1) {
                return
            }
            // An if_vip_privilege of 3 opens tab index 2; any other value, such as 1, opens tab 0.
            if (ticket.if_vip_privilege == 3) {
                owner.context.startActivity<VipCentreActivity>(
                    "tabIndex" to 2
                )
            } else {
                owner.context.startActivity<VipCentreActivity>(
                    "tabIndex" to 0
                )
            }
            DialogHelper.dismissTicketDialog()
        }
    }
}
