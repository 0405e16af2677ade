/*
 * Footer row of the recommend list; its only job is wiring its rounded button to the release flow.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.ui.view.RoundTextView

/**
 * 推荐页面提示底部
 */
class RecommendFooterViewHolder(itemView: View) : BaseViewHolder(itemView) {
    fun bindFooter() {
        // Each call sets a new listener, replacing any earlier one on rtvFooter.
        itemView.findViewById<RoundTextView>(R.id.rtvFooter).setOnClickListener(RecommendReleaseClickListener(this))
    }
}
