/*
 * Focus listener that enables the recommend bottom component's icons when the view gains focus.
 * Losing focus leaves the icons as they are.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

internal class RecommendFocusShowListener(private val activity: RecommendArticleActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) activity.findViewById<PostBottomComponent>(R.id.pbRecommend).updateIconsEnabled(true)
    }

}
