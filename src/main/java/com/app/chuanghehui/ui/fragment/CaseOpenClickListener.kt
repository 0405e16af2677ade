/*
 * Handles a click in CaseAnalysisFragment by letting rl_case grow to fit its content and by hiding
 * ll_open and ll_fg_case.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.commom.utils.AppUtils
import kotlinx.android.synthetic.main.fragment_case_analysis.*

/**
 * 案例分析展开按钮点击监听器
 */
class CaseOpenClickListener(private val fragment: CaseAnalysisFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returns without any change when AppUtils.isClickAllowed() reports false.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // 展开案例内容
        val webViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The new params replace the old ones, so the height follows the content.
        fragment.rl_case.layoutParams = webViewParams
        
        // 隐藏展开按钮和卡片
        fragment.ll_open.visibility = View.GONE
        fragment.ll_fg_case.visibility = View.GONE
    }
}
