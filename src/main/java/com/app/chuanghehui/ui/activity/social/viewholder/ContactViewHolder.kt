/*
 * Binds one contact row of a selectable friend list: an optional letter header, the display name,
 * the selection look, a circular avatar and a tap listener. The selection look set here has to
 * match what FriendItemClickListener applies on tap, because both change the same views of the row
 * after binding.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.ContactSortBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ContactViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Every view is set in both branches so that a recycled row never keeps what the previous item
     * left; position goes unchanged to the click listener.
     */
    fun bind(itemData: ContactSortBean, position: Int, listener: ((Int, Boolean) -> Unit)?) {
        itemView.run {
            // Letter items show the header with their letter, and all other items hide it.
            if (itemData.isLetterItem) {
                findViewById<LinearLayout>(R.id.llTopLetter).setVisible(true)
                findViewById<TextView>(R.id.tvTopLetter).text = itemData.letter
            } else {
                findViewById<LinearLayout>(R.id.llTopLetter).setVisible(false)
            }

            // A null or blank remark falls back to the nickname, so a remark of only spaces still
            // shows the nickname.
            findViewById<AppCompatTextView>(R.id.tvFriendName).text =
                if (itemData.remark.isNullOrBlank()) itemData.nickname else itemData.remark

            // When choose is true, the row gets the friend_item_selected background and
            // ic_choose_unchecked, which is the same pair the click listener applies when it
            // selects a row.
            if (itemData.choose) {
                findViewById<AppCompatImageView>(R.id.ivChooseStatus).setBackgroundResource(R.drawable.ic_choose_unchecked)
                findViewById<RelativeLayout>(R.id.rlWholeFriendItem).setBackgroundColor(ContextCompat.getColor(context, R.color.friend_item_selected))
            } else {
                findViewById<AppCompatImageView>(R.id.ivChooseStatus).setBackgroundResource(R.drawable.ic_choose_checked)
                findViewById<RelativeLayout>(R.id.rlWholeFriendItem).setBackgroundColor(ContextCompat.getColor(context, com.tencent.qcloud.ui.R.color.white))
            }

            // Fall back to the default head image when no avatar is set
            Glide.with(this@run)
                .load(if (itemData.avatar.isNullOrBlank()) R.drawable.ic_contact_avatar_default else itemData.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById<AppCompatImageView>(R.id.ivFriendAvatar))

            // A new listener is attached on each bind and captures this item and position, so a
            // tap acts on the data bound last.
            setOnClickListener(FriendItemClickListener(this, itemData, listener, position))
        }
    }

}
