/*
 * Runs after the case web page loads. It measures the WebView's content height and compares it
 * with its container to decide whether the expand/collapse controls are needed. The loadEnabled
 * flag on the fragment makes this happen once per load.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.app.chuanghehui.R

class WebCaseLayoutRunnable(private val webClient: WebCaseViewClient) : Runnable {
    override fun run() {

        (webClient.fragment.findCachedView(R.id.wv_case) as WebView).measure(0, 0)
        // measure(0, 0) passes an UNSPECIFIED spec, so this is the height the content wants, not a
        // height clipped by its parent.
        val height = (webClient.fragment.findCachedView(R.id.wv_case) as WebView).measuredHeight
        // The flag is cleared at once, so later posts from the same load leave the layout alone.
        if (webClient.fragment.loadEnabled) {
            webClient.fragment.loadEnabled = false
            // With content 300 high in a container 500 high, the container wraps its content and
            // the controls hide; with content 800 high, the controls show.
            if (height < (webClient.fragment.findCachedView(R.id.rl_case) as RelativeLayout).height) {
                (webClient.fragment.findCachedView(R.id.rl_case) as RelativeLayout).layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                //需要隐藏展开/收起布局
                (webClient.fragment.findCachedView(R.id.ll_open) as LinearLayout).visibility = View.GONE
                (webClient.fragment.findCachedView(R.id.ll_fg_case) as LinearLayout).visibility = View.GONE
            } else {
                //需要显示展开/收起布局
                (webClient.fragment.findCachedView(R.id.ll_open) as LinearLayout).visibility = View.VISIBLE
                (webClient.fragment.findCachedView(R.id.ll_fg_case) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }
}
