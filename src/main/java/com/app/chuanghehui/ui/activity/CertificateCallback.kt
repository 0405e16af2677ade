/*
 * Callback that shows the certificate given at construction on the detail activity, ignoring both
 * callback arguments.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.GraduationCertificateBean

class CertificateCallback(private val dataInit: GraduateCertificationDetailActivity, private val certificate: GraduationCertificateBean) : ResultCallback2 {
    
    override fun onCallback(ob: Any, obj: Any) {
        dataInit.showCertificate(certificate)
    }
}
