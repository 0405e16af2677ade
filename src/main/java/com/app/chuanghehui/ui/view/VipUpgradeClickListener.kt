/*
 * Opens VipCentreActivity at tab index 2 for a ticket in TicketDialog, whatever its VIP privilege
 * value, then dismisses the ticket dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.TicketBean
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

internal class VipUpgradeClickListener(
    val owner: TicketDialog,
    private val ticket: TicketBean.Ticket
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            // A ticket_status of 1 ends the click here and leaves the dialog open.
            if (ticket.ticket_status == 1) {
                return
            }
            owner.context.startActivity<VipCentreActivity>(
                "tabIndex" to 2
            )
            DialogHelper.dismissTicketDialog()
        }
    }
}
