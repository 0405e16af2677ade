/*
 * Binds a StudyRecordItem into a buy-tip row. It copies three text fields from the item, attaches
 * a BuyTipClickListener built from this holder and the item to the button, and titles or hides the
 * section header by headType. Listeners reach the Context through contextOf().
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.StudyRecordItem

class BuyTipViewHolder(itemView: View) : BaseViewHolder(itemView) {
    // Exposes the protected context to the click listeners
    fun contextOf(): Context = context

    fun bind(itemData: StudyRecordItem) {
        itemView.findViewById<TextView>(R.id.tvBuyTip).text = itemData.plan_title
        itemView.findViewById<TextView>(R.id.tvBuyTipSec).text = itemData.name
        itemView.findViewById<TextView>(R.id.tvBtn).text = itemData.school_name
        itemView.findViewById<AppCompatTextView>(R.id.tvBtn).setOnClickListener(BuyTipClickListener(this, itemData))

        // A null headType or any value but 3 shows the header, and 3 hides it. Values other than 1
        // and 2 leave whatever text the header already holds.
        itemView.findViewById<AppCompatTextView>(R.id.tvRecommendCourse).setVisible(itemData.headType == null || itemData.headType != 3)
        when (itemData.headType) {
            1 ->itemView.findViewById<TextView>(R.id.tvRecommendCourse).text = getStringFromId(context, R.string.my_courses_title)
            2 -> itemView.findViewById<TextView>(R.id.tvRecommendCourse).text = getStringFromId(context, R.string.recommend_courses_title)
            3 -> itemView.findViewById<AppCompatTextView>(R.id.tvRecommendCourse).setVisible(false)
        }
    }
}
