/*
 * Binds one text row that shows name passed through highlightKeyword with key and the text_accent
 * color. Taps send both strings to onClick through ActionClickListener.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.ui.activity.alumnus.qrcode.highlightKeyword
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.base.adapter.BaseViewHolder

class KeyValueViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(name: String, key: String, onClick: ((String) -> Unit)?) {
        itemView.findViewById<AppCompatTextView>(R.id.tvKey).text = highlightKeyword(
            ContextCompat.getColor(itemView.context, R.color.text_accent),
            name,
            key
        )
        // A fresh listener on each bind keeps taps tied to the name and key bound last.
        itemView.setOnClickListener(ActionClickListener(name,key,onClick))
    }

}
