/*
 * Handles clicks on an exchange record's password by handing the card password to the owning
 * dialog's copyText.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExchangeRecordDetailBean

class ExchangePasswordClickListener(
    private val owner: ExchangeDetailDialog,
    private val detailBean: ExchangeRecordDetailBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The cards field is nullable, so copyText receives null when the record has no cards.
        owner.copyText(detailBean.cards?.password)
    }
}
