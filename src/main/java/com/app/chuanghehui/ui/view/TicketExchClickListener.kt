/*
 * On each click, opens TicketExchActivity from the ExchangeDetailDialog's context, but only after
 * a click gate allows it.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.TicketExchActivity
import org.jetbrains.anko.startActivity

internal class TicketExchClickListener(private val exchangeDetailDialog: ExchangeDetailDialog) : View.OnClickListener {


    override fun onClick(v: View) {

        // When AppUtils.isClickAllowed returns false, the click is dropped and no activity starts.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        exchangeDetailDialog.context.startActivity<TicketExchActivity>()

    }
}
