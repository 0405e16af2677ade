/*
 * Copies the WeChat id from the fragment's case analysis class info to the clipboard, after the
 * AppUtils click gate.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class WechatCopyClickListener(private val fragment: CaseAnalysisFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        // When the case analysis has not loaded, the click does nothing.
        if (fragment.caseAnalysis != null) {
            fragment.copyToClipboard(fragment.caseAnalysis!!.classInfo.wechat)
        }
    }
}
