/*
 * On tap, shows a selection dialog and applies the chosen privacy text to the component: stored in
 * privacyType, shown on rtvPrivacy, and used to update the @ icon; nothing happens without an
 * activity.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.RoundTextView

internal class PrivacyClickListener(
    private val component: PostBottomComponent,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        component.activity?.let { act ->
            DialogHelper.showSelectionDialog(act) { str ->
                component.privacyType = str
                component.findViewById<RoundTextView>(R.id.rtvPrivacy).text = str
                // Code 4 also fires setPrivateBack; updateAtIcon then gets false for code 4 and
                // true for any other.
                if (component.getPrivacyCode() == 4) {
                    component.setPrivateBack?.invoke()
                }
                component.updateAtIcon(component.getPrivacyCode() != 4)
            }
        }
    }
}
