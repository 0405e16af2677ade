/*
 * Binds one social message into a recycled row. Glide loads the avatar cropped to a circle and
 * shows header_default on error. The nickname, action text, quoted original, time and unread dot
 * are filled from the item. A SocialClickListener that carries the item, its position and the
 * callback is then attached.
 */
package com.app.chuanghehui.ui.activity.msg.holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.SocialMsgItem
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SocialViewHolder(itemView: View) : BaseViewHolder(itemView) {
    fun bind(itemData: SocialMsgItem, position: Int, callback: ((position: Int) -> Unit)?) {
        Glide.with(context)
            .load(itemData.avatar)
            .apply(RequestOptions.circleCropTransform().error(R.drawable.header_default))
            .into(itemView.findViewById<CircleImageView>(R.id.ciAvatar))

        itemView.findViewById<AppCompatTextView>(R.id.tvNickName).text = itemData.title
        // Reset to visible on every bind because the "text"/"user" branch hides it, and the row
        // may be reused for another item.
        itemView.findViewById<RoundTextView>(R.id.tvOriginal).visibility = View.VISIBLE
        // A null operate, or a value not listed here, leaves tvActions with whatever colour and
        // text the row had from its previous bind.
        itemData.operate?.let {
            when (it) {
                "star" -> { //您收藏了
                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).setTextColor(ContextCompat.getColor(context, R.color.app_color_blue_1))

                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).text = itemData.operate_name
                }
                "like_comment", "like_exercise" -> { //您点赞了
                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).setTextColor(ContextCompat.getColor(context, R.color.nomarl_black))

                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).text = itemData.operate_name
                }
                "text", "user" -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).setTextColor(ContextCompat.getColor(context, R.color.nomarl_black))
                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).text = itemData.comment
                    itemView.findViewById<RoundTextView>(R.id.tvOriginal).visibility = View.GONE
                }
                "comment" -> { //您点评了
                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).setTextColor(ContextCompat.getColor(context, R.color.app_color_blue_1))
                    // The text is operate_name, a space, then comment; for operate_name "A" and
                    // comment "B" it is "A B". applyColorSpans receives black and the name, or an
                    // empty string when the name is null.
                    itemView.findViewById<AppCompatTextView>(R.id.tvActions).text = SpanHelper.applyColorSpans(
                        "${itemData.operate_name} ${itemData.comment}",
                        ContextCompat.getColor(context, R.color.nomarl_black),
                        itemData.operate_name ?: ""
                    )
                }
            }
        }

        // The red dot shows only for unread items (is_read == 0).
        setVisible(itemView.findViewById<View>(R.id.viewRedDot), itemData.is_read == 0)

        // Set on every bind, even when the "text"/"user" branch has hidden the view.
        itemView.findViewById<RoundTextView>(R.id.tvOriginal).text = itemData.refrence_content

        itemView.findViewById<AppCompatTextView>(R.id.tvTime).text = itemData.time_text

        // A new listener is created on each bind, so it always holds this row's current item and
        // position.
        itemView.setOnClickListener(SocialClickListener(this, itemData, callback, position))
    }
}
