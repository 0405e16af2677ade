/*
 * Whenever it is called, it shows the completion certificate dialog for the bean given at
 * construction and ignores both callback arguments.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.CompleteClassCertificateBean

class CertificateLoadCallback(private val owner: MyCertificateActivity,private val certificateBean: CompleteClassCertificateBean): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        owner.showCompleteClassCertificateDialog(certificateBean)
    }

}
