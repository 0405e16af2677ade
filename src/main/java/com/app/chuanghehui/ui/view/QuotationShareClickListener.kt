/*
 * Captures the quotation area of GraduationCertDialog as a bitmap and hands it to the dialog's
 * callback with the moments share type, but only when AppUtils.isClickAllowed returns true.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class QuotationShareClickListener(val owner: GraduationCertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isClickAllowed()) {
            this.owner.findViewById<RelativeLayout>(R.id.rl_quotation).run {
                isDrawingCacheEnabled = true
            }
            this.owner.findViewById<RelativeLayout>(R.id.rl_quotation).run {
                this.buildDrawingCache()
            }
            // The cache is enabled and built before this call, so drawingCache returns a bitmap of
            // the layout rather than null.
            this.owner.callback.onCallback(
                GraduationCertDialog.GraduateCertShareType.momentsType(),
                this.owner.findViewById<RelativeLayout>(R.id.rl_quotation).run {
                    this.drawingCache
                }
            )
        }
    }
}
