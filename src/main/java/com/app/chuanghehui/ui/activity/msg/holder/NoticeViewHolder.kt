package com.app.chuanghehui.ui.activity.msg.holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.NoticeMsgItem
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class NoticeViewHolder(itemView: View) : BaseViewHolder(itemView) {
    fun bind(itemData: NoticeMsgItem, position: Int, callback: ((position: Int) -> Unit)?) {
        Glide.with(context)
            .load(itemData.avatar)
            .apply(RequestOptions.circleCropTransform().error(R.drawable.header_default))
            .into(itemView.findViewById<CircleImageView>(R.id.ciAvatar))

        itemView.findViewById<AppCompatTextView>(R.id.tvNickName).text = itemData.title
        itemView.findViewById<AppCompatTextView>(R.id.tvActions).text = itemData.content

        setVisible(itemView.findViewById<View>(R.id.viewRedDot), itemData.is_read == 0)

        itemView.findViewById<AppCompatTextView>(R.id.tvTime).text = itemData.time_text

        itemView.setOnClickListener(NoticeClickListener(this, itemData, callback, position))
    }
}
