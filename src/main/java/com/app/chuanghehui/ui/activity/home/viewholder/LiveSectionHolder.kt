/*
 * Holder for the live section: on creation it sets flWhole's height to 70% of the screen width,
 * truncated by toInt, so a 1080px-wide screen gives 756px. bindLiveMore then makes rrlLiveMore
 * open the live screen through LiveMoreClickListener.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.ui.view.RoundRelativeLayout

class LiveSectionHolder(itemView: View): BaseViewHolder(itemView) {
    init {
        itemView.findViewById<FrameLayout>(R.id.flWhole).apply {
            val params = layoutParams as ViewGroup.LayoutParams
            params.height = (ScreenUtils2.getScreenWidth(itemView.context) * 0.7).toInt()
            layoutParams = params
        }
    }
    fun bindLiveMore() {
        val v = itemView
        v.findViewById<RoundRelativeLayout>(R.id.rrlLiveMore).setOnClickListener(LiveMoreClickListener(v))
    }

}
