/*
 * Runnable that measures the case web view's content height against the case container. On the
 * owner activity's first load only, it wraps the container and hides the expand and fade views
 * when the content is shorter. Otherwise it shows them.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import wendu.webviewjavascriptbridge.WVJBWebView

class CaseLayoutRunnable(owner: TrainingCampWebViewClient) :Runnable{
    private val owner = owner

    override fun run() {
        // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight reflects the web view's own
        // desired height, not the container's bounds.
        owner.activity.findViewById<WVJBWebView>(R.id.wv_case) .measure(0, 0)
        val h=owner.activity.findViewById<WVJBWebView>(R.id.wv_case).measuredHeight
        com.orhanobut.logger.Logger.d("LCLCLCL "+h)
        val r=owner.activity.findViewById<RelativeLayout>(R.id.rl_case)
        com.orhanobut.logger.Logger.d("LCLCLCL "+r.height)
        // 只在首次加载时根据网页高度决定是否显示“展开”
        if (owner.activity.isFirstLoad) {
            // The flag is cleared before the comparison, so later runs of this runnable leave the
            // layout untouched.
            owner.activity.isFirstLoad = false

            // Example: 300 px of content in a 500 px container takes this branch, while 600 px or
            // an equal 500 px takes the else branch.
            if (h < owner.activity.findViewById<RelativeLayout>(R.id.rl_case).height) {
                // Replacing the params gives the container WRAP_CONTENT height, so it shrinks to
                // the shorter content.
                owner.activity.findViewById<RelativeLayout>(R.id.rl_case).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                owner.activity.findViewById<LinearLayout>(R.id.ll_open).visibility = View.GONE
                owner.activity.findViewById<LinearLayout>(R.id.ll_fg_case).visibility = View.GONE

            } else {
                owner.activity.findViewById<LinearLayout>(R.id.ll_open).visibility = View.VISIBLE
                owner.activity.findViewById<LinearLayout>(R.id.ll_fg_case).visibility = View.VISIBLE
            }
        }
    }
}
