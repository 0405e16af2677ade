/*
 * Watches page loads in CaseAnalysisFragment's WebView and posts WebCaseLayoutRunnable to it when
 * a page finishes, so the layout check runs on the view's queue.
 */
package com.app.chuanghehui.ui.fragment

import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.chuanghehui.R

class WebCaseViewClient(val fragment: CaseAnalysisFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Skips the post when the fragment has no activity or its activity is finishing or
        // destroyed; a null WebView lookup also posts nothing.
        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
            (fragment.findCachedView(R.id.wv_case) as WebView?)?.post(WebCaseLayoutRunnable(this))
        }
    }
}
