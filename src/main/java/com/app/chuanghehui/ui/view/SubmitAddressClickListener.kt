/*
 * Submit handler for the address editing dialog: it ignores throttled clicks and, when submission
 * is enabled, checks the phone field before asking the dialog to submit.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class SubmitAddressClickListener(private val host: EditAddressDialog) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (host?.isSubmitEnabled == true) {
            val nameEdit = host.findViewById<android.widget.EditText>(R.id.et_name_edit_address).text.toString().trim()
            val telphoneEdit = host.findViewById<android.widget.EditText>(R.id.et_telphone_edit_address).text.toString().trim()
            val addressEdit = host.findViewById<android.widget.EditText>(R.id.et_address_edit_address).text.toString().trim()
            // A phone number that AppUtils.validatePhoneNumber rejects ends the click without a
            // submit; the text is trimmed before the check.
            if (!AppUtils.validatePhoneNumber(EditAddressDialog.getDialogContext(host), telphoneEdit)) {
                return
            }
            host?.triggerSubmit()
        }
    }
}
