/*
 * Opens InputSignInfoActivity from a TicketDialog, passing the chosen ticket and the activity
 * details the dialog holds, then closes the ticket dialog through DialogHelper. Clicks are
 * throttled by AppUtils.isClickAllowed. The two branches pass the same extras except ticket_num:
 * they use the count from the dialog's ticket when it is above zero, and otherwise the ticket's
 * own ticket_num.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.TicketBean
import com.app.chuanghehui.ui.activity.InputSignInfoActivity
import com.orhanobut.logger.Logger
import org.jetbrains.anko.startActivity

/*
* 我的跳转报名信息
* */
class TicketSignUpClickListener2(val holder: TicketDialog, val ticket: TicketBean.Ticket): View.OnClickListener {

    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){return}
        // A ticket_status of 1 ends the click with no navigation, and the dialog stays open.
        if(ticket.ticket_status == 1 ){
            return
        }

        // holder.ticket is asserted non-null, so a null throws before any navigation. For example,
        // a number of 2 sends ticket_num 2, while a number of 0 falls through to
        // ticket.ticket_num.
        if( holder.ticket!!.number > 0) {
            Logger.d("ShareData:SelectTickettv_name_vip_ticketForActivity:Diolog" +holder.shareData)
            // activity_id and id are sent as strings through templates, whatever their declared
            // types.
            holder.context.startActivity<InputSignInfoActivity>("activityId" to "${ticket.activity_id}",
                            "ticket_type" to ticket.ticket_type,
                            "ticket_num" to holder.ticket!!.number,
                            "price" to ticket.price,
                            "if_verify" to ticket.if_verify,
                            "activity_name" to holder.activityName,
                            "activity_time" to holder.activityTime,
                            "activity_address" to holder.activityAddress,
                            "ShareData" to holder.shareData,//分享数据类
                            "ticket_id" to "${ticket.id}",
                            "ticket_title" to ticket.ticket_title
                    )
                    // The dismiss runs only after startActivity returns, so the dialog stays open
                    // if the launch throws.
                    DialogHelper.dismissTicketDialog()
        }else{
            holder.context.startActivity<InputSignInfoActivity>("activityId" to "${ticket.activity_id}",
                            "ticket_type" to ticket.ticket_type,
                            "ticket_num" to ticket.ticket_num,
                            "price" to ticket.price,
                            "if_verify" to ticket.if_verify,
                            "activity_name" to holder.activityName,
                            "activity_time" to holder.activityTime,
                            "activity_address" to holder.activityAddress,
                            "ShareData" to holder.shareData,//分享数据类
                            "ticket_id" to "${ticket.id}",
                            "ticket_title" to ticket.ticket_title
                    )
                DialogHelper.dismissTicketDialog()
        }
    }

}
