/*
 * When invoked, shows the graduation certificate captured at construction on the given
 * ScoreListActivity and ignores both callback arguments.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.GraduationCertificateBean

class GraduateCertificateCallback(
    private val outer: ScoreListActivity,
    private val certificate: GraduationCertificateBean
) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        ScoreListActivity.showGraduateCertificateFor(outer, certificate)
    }
}
