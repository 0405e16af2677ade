/*
 * Click handler that copies the exchange record's express number through the owning dialog, and
 * ignores the click when AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.ui.view

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExchangeRecordDetailBean

internal class DetailClickListener(private val owner: ExchangeDetailDialog, private  val detail: ExchangeRecordDetailBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()) return

        owner.copyText(detail.express_number)
    }
}
