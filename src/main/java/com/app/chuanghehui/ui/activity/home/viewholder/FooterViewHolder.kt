/*
 * Footer row whose button uses the one shared LoginRequiredClickListener, which posts a ReplyInfo
 * event on allowed clicks.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.ui.view.RoundTextView

class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindFooter() {
        itemView.findViewById<RoundTextView>(R.id.rtvFooter).setOnClickListener(LoginRequiredClickListener.instance)
    }

}
